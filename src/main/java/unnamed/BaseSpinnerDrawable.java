/*
 * Treats a group of child sprites as one: drawing, colouring, starting and stopping are passed to
 * each child in array order, and the group counts as running while any child is running.
 */
package unnamed;

import android.graphics.Canvas;

/** A sprite made of child sprites, each running its own animation. */
public abstract class BaseSpinnerDrawable extends AnimatorItem {
    public final AnimatorItem[] segments;

    public BaseSpinnerDrawable() {
        // Runs inside this constructor, before a subclass's own field initialisers, so
        // createSegments cannot depend on them.
        segments = createSegments();
        for (AnimatorItem segment : segments) {
            // With this as callback, a child's invalidateSelf reaches invalidateDrawable, which
            // redraws the whole group.
            segment.setCallback(this);
        }
    }

    public abstract AnimatorItem[] createSegments();

    public int getSegmentCount() {
        return segments.length;
    }

    public AnimatorItem getSegment(int index) {
        return segments[index];
    }

    /** Draws the children one after another. */
    public void onDraw(Canvas canvas) {
        for (AnimatorItem segment : segments) {
            segment.draw(canvas);
        }
    }

    @Override
    public void drawSelf(Canvas canvas) {
        onDraw(canvas);
    }

    @Override
    public void setColor(int color) {
        for (AnimatorItem segment : segments) {
            segment.setColor(color);
        }
    }

    @Override
    public void start() {
        // Only the children animate; this start never creates the group's own animator.
        for (AnimatorItem segment : segments) {
            segment.start();
        }
    }

    @Override
    public void stop() {
        for (AnimatorItem segment : segments) {
            segment.stop();
        }
    }

    @Override
    public boolean isRunning() {
        for (AnimatorItem segment : segments) {
            if (segment.isRunning()) {
                return true;
            }
        }
        return false;
    }
}
