package unnamed;

import com.google.android.material.R;

/**
 * Material's shape attributes, listed by name as ShapeAppearance reads them by index (aapt sorts
 * its own R.styleable arrays by id, which is another order).
 */
public class Styleable {
    /**
     * Readers index this array by position, so reordering it changes which attribute each index
     * reads.
     */
    public static final int[] shapeAppearanceAttrs = {R.attr.cornerFamily, R.attr.cornerFamilyBottomLeft,
            R.attr.cornerFamilyBottomRight, R.attr.cornerFamilyTopLeft, R.attr.cornerFamilyTopRight,
            R.attr.cornerSize, R.attr.cornerSizeBottomLeft, R.attr.cornerSizeBottomRight,
            R.attr.cornerSizeTopLeft, R.attr.cornerSizeTopRight};
    /**
     * The same rule holds here: index 0 is shapeAppearance and index 1 is the overlay.
     */
    public static final int[] shapeStyleAttrs = {R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay};
}
