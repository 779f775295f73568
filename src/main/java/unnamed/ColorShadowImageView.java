/*
 * Circular image view with a filled oval background. Its shadow comes from platform elevation on
 * Lollipop and newer, and otherwise from a radial gradient ring drawn by ShadowOval, plus padding
 * and a larger measured size. The constructor reads the fill color from a styled theme attribute
 * and scales the shadow offsets and radius by display density. onMeasure adds the shadow margin on
 * older platforms, and the animation start and end callbacks are forwarded to an optional
 * listener.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.selvirel.whatismyipaddress.R;

public class ColorShadowImageView  extends ImageView {

    public int color;
    public int shadowRadius;
    public Animation.AnimationListener animationListener;

    public ColorShadowImageView(Context context) {
        super(context);

        // At density 2.0 this gives shadowYOffset 3 (3.5 truncated), shadowXOffset 0 and
        // shadowRadius 7.
        float density = getContext().getResources().getDisplayMetrics().density;
        int shadowYOffset = (int) (density * 1.75f);
        int shadowXOffset = (int) (density * 0.0f);
        shadowRadius = (int)(3.5f * density);

        ShapeDrawable oval;

        // No AttributeSet is passed, so only the context theme's value or the given fallback can
        // supply the color.
        TypedArray a = getContext().obtainStyledAttributes(Styleables.COLOR_SHADOW_IMAGE_VIEW);
        color = a.getColor(R.styleable.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor, -328966);
        a.recycle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            oval = new ShapeDrawable(new OvalShape());
            ViewHelper.setElevation(this, 4.0f * density);
        } else {
            // Older platforms draw the shadow in the shape itself, so the view is padded to make room for it.
            oval = new ShapeDrawable(new ShadowOval(this, shadowRadius));
            // Shape shadow layers are not drawn under hardware acceleration on these platforms, so
            // the view's layer is switched to software.
            setLayerType(View.LAYER_TYPE_SOFTWARE, oval.getPaint());
            oval.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    0x1e000000);
            setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
        }
        // The color is set after the shape is chosen, so both branches fill with the same themed
        // color.
        oval.getPaint().setColor(color);
        ViewHelper.setBackground(this, oval);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The size grows by shadowRadius on each side, so with shadowRadius 7 a 40x40
            // measurement becomes 54x54.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius  * 2, getMeasuredHeight() + shadowRadius  * 2);
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        // The listener receives the view's current animation, and nothing is forwarded when no
        // listener is set.
        if(animationListener != null) animationListener.onAnimationEnd(getAnimation());
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if(animationListener != null) animationListener.onAnimationStart(getAnimation());
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recolored, and only then is the color field updated.
        // Any other background leaves the call with no effect, because the superclass method is
        // never called.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable)getBackground()).getPaint().setColor(color);
            this.color = color;
        }
    }

    /**
     * Oval shape that paints a radial shadow ring behind the fill, used only for pre-Lollipop
     * views.
     */
    public static class ShadowOval extends OvalShape {

        public ColorShadowImageView view;
        public Paint paint;
        public int radius;

        public ShadowOval(ColorShadowImageView view, int shadowRadius) {
            this.view = view;
            paint = new Paint();
            radius = shadowRadius;
            // rect() is still empty at construction, so the first shader is centered at 0,0 until
            // onResize supplies the real width.
            updateShader((int)rect().width());
        }

        public final void updateShader(int size) {
            int centerX = size / 2;
            int centerY = size / 2;
            int darkColor = 0x3D000000;
            // The gradient fades from the dark color at the center to transparent at radius, and
            // CLAMP keeps it transparent beyond that.
            RadialGradient gradient = new RadialGradient(centerX, centerY, radius,
                    new int[]{darkColor, Color.TRANSPARENT},
                    null,
                    Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            int centerX = viewWidth / 2;
            int centerY = viewHeight / 2;
            // The shader paint first covers the full half-width, then the fill paint covers all
            // but a ring of width radius. For a 54-pixel view the fill circle has radius 27 - 7 =
            // 20.
            canvas.drawCircle(centerX, centerY, centerX, this.paint);
            canvas.drawCircle(centerX, centerY, centerX - radius, paint);
        }

        @Override
        public void onResize(float w, float h) {
            super.onResize(w, h);
            // Rebuilds the shader for the new width so that its center follows the shape's size.
            updateShader((int) w);
        }
    }
}
