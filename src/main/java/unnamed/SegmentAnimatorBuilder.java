/*
 * Callers add one keyframe set per int property and may set piecewise easing, then build. build
 * animates all those properties on the target together, one cycle every duration ms.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/** Builds a sprite's endlessly repeating animation from keyframes of its int properties. */
public class SegmentAnimatorBuilder {
    public final AnimatorItem target;
    /**
     * Length of one cycle in milliseconds.
     */
    public long duration = 2000L;
    public Interpolator interpolator;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();

    public SegmentAnimatorBuilder(AnimatorItem target) {
        this.target = target;
    }

    /** values[i] is the property's value at fractions[i] of the cycle. */
    public SegmentAnimatorBuilder addValues(float[] fractions, Property<AnimatorItem, Integer> property, Integer[] values) {
        // fractions and values must line up: extra values are ignored, and too few throws
        // ArrayIndexOutOfBoundsException.
        Keyframe[] keyframes = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            keyframes[i] = Keyframe.ofInt(fractions[i], values[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(property, keyframes));
        return this;
    }

    /** Eases in and out within each span between two consecutive fractions. */
    public SegmentAnimatorBuilder setFractions(final float[] fractions) {
        final Interpolator ease = new AccelerateDecelerateInterpolator();
        interpolator = new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                for (int i = 0; i < fractions.length - 1; i++) {
                    float start = fractions[i];
                    float span = fractions[i + 1] - start;
                    // At a shared boundary the earlier span matches first; both spans give the
                    // same value there, since the easing maps 0 to 0 and 1 to 1.
                    if (input >= start && input <= fractions[i + 1]) {
                        // Example with fractions {0, 0.5, 1} and input 0.6: start 0.5, span 0.5,
                        // local 0.2 eases to about 0.095, giving 0.5 + 0.048 = 0.548.
                        return start + ease.getInterpolation((input - start) / span) * span;
                    }
                }
                // Inputs outside every span, or fewer than two fractions, get plain easing over
                // the whole cycle.
                return ease.getInterpolation(input);
            }
        };
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Without setFractions the animator keeps its default interpolator.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }
}
