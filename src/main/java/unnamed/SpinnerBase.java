package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

/** Children placed around a circle: each sits at the top of the square, turned by its share of 360 degrees. */
public abstract class SpinnerBase extends BaseSpinnerDrawable {
    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect square = clipSquare(bounds);
        // A child's diameter is the circle's circumference (pi x 0.9 width) over the child count, halved.
        int radius = (int) (square.width() * Math.PI / 3.6f / getSegmentCount());
        // Example: a 360 px square with 12 children gives radius 26, so each child is a 52 px box
        // centred on the top edge.
        for (int i = 0; i < getSegmentCount(); i++) {
            getSegment(i).setDrawBounds(square.centerX() - radius, square.top, square.centerX() + radius, square.top + radius * 2);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect square = clipSquare(getBounds());
        for (int i = 0; i < getSegmentCount(); i++) {
            // Each child is saved and restored on its own, so every rotation starts from the
            // unrotated canvas instead of adding up.
            int save = canvas.save();
            canvas.rotate(i * 360f / getSegmentCount(), square.centerX(), square.centerY());
            getSegment(i).draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
