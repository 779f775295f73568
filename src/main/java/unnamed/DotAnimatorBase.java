package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A sprite that draws a circle filling the smaller side of its draw bounds. */
public class DotAnimatorBase extends PaintDrawable {
    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        // The smaller side keeps the circle inside non-square bounds, e.g. 40x30 gives radius 15.
        float radius = Math.min(drawBounds.width(), drawBounds.height()) / 2f;
        canvas.drawCircle(drawBounds.centerX(), drawBounds.centerY(), radius, paint);
    }
}
