/*
 * Tracks running animators for a transition. When an animator starts it joins the owner's current
 * list, and when it ends it is removed from both that list and the map passed in.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.collection.ArrayMap;

public class LayoutAnimatorListener extends AnimatorListenerAdapter {
    public final Transition owner;
    public final ArrayMap<Animator, ?> animators;

    public LayoutAnimatorListener(Transition owner, ArrayMap<Animator, ?> animators) {
        this.owner = owner;
        this.animators = animators;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.currentAnimators.add(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animators.remove(animator);
        owner.currentAnimators.remove(animator);
    }
}
