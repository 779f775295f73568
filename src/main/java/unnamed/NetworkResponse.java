package unnamed;

import android.view.View;

/**
 * The root widget of a layout, holding the others. {@link #measure} asks the layout's measurer for
 * a widget's size and applies it.
 */
public class NetworkResponse extends Anchor {

    public NetworkResponse(int width, int height) {
        super(width, height);
    }

    public static void measure(Anchor widget, LayoutMeasure.LayoutContext context, LayoutMeasure.LayoutCache cache, int strategy) {
        // A null measurer or a GONE widget leaves the widget's values unchanged.
        if (context == null || widget.visibility == View.GONE) {
            return;
        }
        // Every input is set again, as the cache may hold values from the previous widget.
        cache.horizontalBehavior = widget.horizontalBehavior();
        cache.verticalBehavior = widget.verticalBehavior();
        cache.horizontalDimension = widget.width();
        cache.verticalDimension = widget.height();
        cache.measureStrategy = strategy;
        context.measure(widget, cache);
        widget.widthValue = cache.measuredWidth;
        widget.heightValue = cache.measuredHeight;
        widget.hasBaseline = cache.measuredHasBaseline;
        widget.baselineDistance = cache.measuredBaseline;
    }
}
