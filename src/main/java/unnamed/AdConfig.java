package unnamed;

import android.util.SparseArray;

/**
 * The banner ad-unit ids by key; values and adUnitIds are the same map.
 */
public class AdConfig {
    public final SparseArray<String> adUnitIds = new SparseArray<>();
    /**
     * An alias, not a copy: a put through either shows in both.
     */
    public final SparseArray<String> values = adUnitIds;
}
