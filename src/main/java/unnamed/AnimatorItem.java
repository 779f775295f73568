/*
 * Gives each sprite an alpha and two rotation angles that animators can drive through the ALPHA,
 * ROTATE_X and ROTATE_Y properties. A subclass supplies drawSelf and may supply createAnimator.
 * start builds that animator once and listens to it, and each animation frame calls invalidateSelf
 * so the owner redraws. draw applies the rotation as a camera matrix about the pivot, which
 * setDrawBounds places at the centre of the bounds, then hands the canvas to drawSelf.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * A sprite: a drawable with its own alpha and 3D rotation that an animator changes, drawn inside
 * drawBounds and turned about (pivotX, pivotY).
 */
public abstract class AnimatorItem extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable, Drawable.Callback {
    /**
     * Lets an animator set the alpha by name; this setter goes through setAlpha, while the
     * rotation properties below write their fields directly.
     */
    public static final Property<AnimatorItem, Integer> ALPHA = new IntProperty<AnimatorItem>("alpha") {
        @Override
        public void setValue(AnimatorItem item, int value) {
            item.setAlpha(value);
        }

        @Override
        public Integer get(Object item) {
            return ((AnimatorItem) item).alpha;
        }
    };
    public static final Property<AnimatorItem, Integer> ROTATE_X = new IntProperty<AnimatorItem>("rotateX") {
        @Override
        public void setValue(AnimatorItem item, int value) {
            // No redraw here; the redraw comes from onAnimationUpdate on the same frame.
            item.rotateX = value;
        }

        @Override
        public Integer get(Object item) {
            return ((AnimatorItem) item).rotateX;
        }
    };
    public static final Property<AnimatorItem, Integer> ROTATE_Y = new IntProperty<AnimatorItem>("rotateY") {
        @Override
        public void setValue(AnimatorItem item, int value) {
            item.rotateY = value;
        }

        @Override
        public Integer get(Object item) {
            return ((AnimatorItem) item).rotateY;
        }
    };

    public int alpha = 255;
    public int rotateX;
    public int rotateY;
    /** Milliseconds the animation waits after start. */
    public int animationDelay;
    public Rect drawBounds = new Rect();
    public float pivotX;
    public float pivotY;
    public ValueAnimator animator;
    /**
     * Reused by every draw call, so rotating allocates no objects per frame.
     */
    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();

    /** The animation of this sprite, or null when it has none of its own. */
    public ValueAnimator createAnimator() {
        // With null, start returns without running anything, so the sprite stays still.
        return null;
    }

    public abstract void drawSelf(Canvas canvas);

    public void setColor(int color) {
    }

    /** Sets drawBounds and puts the pivot at their centre. */
    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds = new Rect(left, top, right, bottom);
        pivotX = drawBounds.centerX();
        pivotY = drawBounds.centerY();
    }

    /** The largest square centred in rect. */
    public Rect clipSquare(Rect rect) {
        // Example: a 100 by 60 rect at the origin has half 30 and centre (50, 30), giving the
        // square from (20, 0) to (80, 60).
        int half = Math.min(rect.width(), rect.height()) / 2;
        return new Rect(rect.centerX() - half, rect.centerY() - half, rect.centerX() + half, rect.centerY() + half);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        // The save count is restored after drawSelf, so the rotation never leaks into later
        // drawing.
        int save = canvas.save();
        if (rotateX != 0 || rotateY != 0) {
            camera.save();
            camera.rotateX(rotateX);
            camera.rotateY(rotateY);
            camera.getMatrix(matrix);
            camera.restore();
            // The camera rotates about the origin; moving the pivot to the origin first and back
            // afterwards makes the sprite turn about (pivotX, pivotY).
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
            canvas.concat(matrix);
        }
        drawSelf(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void start() {
        // A started animator is left alone, so a second start does not restart it.
        if (animator != null && animator.isStarted()) {
            return;
        }
        if (animator == null) {
            // Built once and kept; the update listener is added only on this first start.
            animator = createAnimator();
            if (animator == null) {
                return;
            }
            animator.addUpdateListener(this);
        }
        // Set on every start, so a changed animationDelay applies next time.
        animator.setStartDelay(animationDelay);
        animator.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animator != null && animator.isStarted()) {
            // end jumps the animator to its final values rather than freezing it midway.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // Only stores the value; using it while drawing is up to drawSelf.
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // A child that uses this sprite as its callback makes it redraw whenever the child
        // invalidates.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
