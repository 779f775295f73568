package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** A sprite that fills a shape with its base colour, faded by the sprite's alpha. */
public abstract class PaintDrawable extends AnimatorItem {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int baseColor = Color.WHITE;
    public int useColor = Color.WHITE;

    public abstract void drawShape(Canvas canvas, Paint paint);

    /** The fill colour: the base colour with its alpha scaled by the sprite's alpha (0-255). */
    public void computeColor() {
        // Example: base alpha 255 and sprite alpha 128 give 255 * 128 / 255 = 128; the product
        // fits in an int before dividing.
        useColor = (baseColor & 0xFFFFFF) | ((Color.alpha(baseColor) * alpha / 255) << 24);
    }

    @Override
    public void setColor(int color) {
        baseColor = color;
        // useColor is recomputed on every change, so drawSelf only reads it.
        computeColor();
    }

    @Override
    public void setAlpha(int alpha) {
        // super first, so computeColor reads the new alpha.
        super.setAlpha(alpha);
        computeColor();
    }

    @Override
    public void drawSelf(Canvas canvas) {
        paint.setColor(useColor);
        drawShape(canvas, paint);
    }
}
