/*
 * Draws an indeterminate spinner from four square segments. Each segment fills the top-left
 * quarter of a centred square and pivots on that quarter's inner corner. onDraw rotates each one
 * about the centre to 45, 135, 225 and 315 degrees. Each segment runs the same 2400 ms cycle,
 * started 300 ms after the previous one. In that cycle it flips in on X while fading in, holds,
 * then flips out on Y while fading out.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.animation.LinearInterpolator;

public class IndeterminateSpinnerDrawable extends BaseSpinnerDrawable {

    public class SpinnerSegment extends RectDrawable {
        public SpinnerSegment() {
            // Starts in the cycle's first frame, invisible and flipped to -180 on X.
            alpha = 0;
            computeColor();
            rotateX = -180;
        }

        @Override
        public ValueAnimator createAnimator() {
            // As times of the 2400 ms cycle these fractions are 0, 240, 600, 1800, 2160 and 2400
            // ms. Alpha rises 0 to 255 and X turns -180 to 0 between 240 and 600 ms. Alpha falls
            // back to 0 and Y turns 0 to 180 between 1800 and 2160 ms.
            float[] fractions = {0.0f, 0.1f, 0.25f, 0.75f, 0.9f, 1.0f};
            SegmentAnimatorBuilder segmentAnimatorBuilder = new SegmentAnimatorBuilder(this);
            Integer num = 0;
            segmentAnimatorBuilder.addValues(fractions, AnimatorItem.ALPHA, new Integer[]{num, num, 255, 255, num, num});
            segmentAnimatorBuilder.addValues(fractions, AnimatorItem.ROTATE_X, new Integer[]{-180, -180, num, num, num, num});
            segmentAnimatorBuilder.addValues(fractions, AnimatorItem.ROTATE_Y, new Integer[]{num, num, num, num, 180, 180});
            segmentAnimatorBuilder.duration = 2400L;
            segmentAnimatorBuilder.interpolator = new LinearInterpolator();
            return segmentAnimatorBuilder.build();
        }
    }

    @Override
    public AnimatorItem[] createSegments() {
        SpinnerSegment[] spinnerSegmentArr = new SpinnerSegment[4];
        for (int i = 0; i < 4; i++) {
            spinnerSegmentArr[i] = new SpinnerSegment();
            // From API 24 the delays are 0, 300, 600 and 900 ms. Below it the same steps are
            // shifted by -1200, giving -1200, -900, -600 and -300.
            if (Build.VERSION.SDK_INT >= 24) {
                spinnerSegmentArr[i].animationDelay = i * 300;
            } else {
                spinnerSegmentArr[i].animationDelay = (i * 300) - 1200;
            }
        }
        return spinnerSegmentArr;
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        Rect rect2 = clipSquare(rect);
        // For a 100 px square, half is 50 and each segment gets (left, top, left+51, top+51). Its
        // pivot is that corner, one pixel past the centre.
        int half = Math.min(rect2.width(), rect2.height()) / 2;
        int right = rect2.left + half + 1;
        int bottom = rect2.top + half + 1;
        for (int i = 0; i < getSegmentCount(); i++) {
            AnimatorItem segment = getSegment(i);
            segment.setDrawBounds(rect2.left, rect2.top, right, bottom);
            Rect drawBounds = segment.drawBounds;
            segment.pivotX = drawBounds.right;
            segment.pivotY = drawBounds.bottom;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect rect = clipSquare(getBounds());
        int save = 0;
        for (int i = 0; i < getSegmentCount(); i++) {
            save = canvas.save();
            // Segment i is turned to i*90+45 degrees about the square's centre, and the canvas is
            // restored before the next segment.
            canvas.rotate((i * 90) + 45, rect.centerX(), rect.centerY());
            getSegment(i).draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
