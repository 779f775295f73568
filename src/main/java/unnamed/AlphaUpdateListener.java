/*
 * Copies each animation frame's value onto the owner's end icon alpha, so a running ValueAnimator
 * drives that view's opacity.
 */
package unnamed;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.textfield.H owner;

    public AlphaUpdateListener(com.google.android.material.textfield.H owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires an animator built from float values; any other value type throws
        // ClassCastException here.
        float value = (Float) animator.getAnimatedValue();
        owner.endIconView.setAlpha(value);
    }
}
