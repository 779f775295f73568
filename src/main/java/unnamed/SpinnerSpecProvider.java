/*
 * Supplies twelve dot animators for a spinner, each fading its alpha over a 1200 ms cycle and
 * started 100 ms after the one before it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;

public class SpinnerSpecProvider extends SpinnerBase {


    @Override
    public AnimatorItem[] createSegments() {
        DotSpec[] specs = new DotSpec[12];
        for (int i = 0; i < specs.length; i++) {
            specs[i] = new DotSpec();
            // From Android N the delays run from 0 to 1100 ms; earlier releases subtract one full
            // 1200 ms cycle, giving -1200 to -100.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                specs[i].animationDelay = i * 100;
            } else {
                specs[i].animationDelay = i * 100 - 1200;
            }
        }
        return specs;
    }

    public class DotSpec extends DotAnimatorBase {

        public DotSpec() {
            super();
            // Each dot starts fully transparent.
            alpha = 0;
            computeColor();
        }

        @Override
        public ValueAnimator createAnimator() {
            // Alpha stays 0 until 39% of the cycle, jumps to 255 at 40%, then fades back to 0 by
            // the end.
            float[] fractions = new float[]{0.0f, 0.39f, 0.40f, 1.0f};
            SegmentAnimatorBuilder builder = new SegmentAnimatorBuilder(this);
            builder.addValues(fractions, ALPHA,
                    new Integer[]{0, 0, 255, 0}); //alpha
            builder.duration = 1200L;
            builder.setFractions(fractions);
            return builder.build();
        }

    }

}
