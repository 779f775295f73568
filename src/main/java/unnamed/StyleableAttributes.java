package unnamed;

import com.selvirel.whatismyipaddress.R;

/** GaugeView's attributes in index order: angles, backgroundColor, fillColor, maxValue, startAngle, strokeWidth. */
public final class StyleableAttributes {
    /**
     * Indices into this array must follow the generated order listed above.
     */
    public static final int[] ATTRS = R.styleable.GaugeView;
}
