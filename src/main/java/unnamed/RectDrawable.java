/*
 * Fills drawBounds as a rectangle with the given paint, drawing nothing while bounds are null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RectDrawable extends PaintDrawable {
    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        if (this.drawBounds != null) {
            canvas.drawRect(this.drawBounds, paint);
        }
    }
}
