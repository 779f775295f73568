package unnamed;

import com.selvirel.whatismyipaddress.R;

/**
 * The array is the library's own, and its indices follow its generated order.
 */
public class Styleables {
    /** The spinner background colour attribute of swiperefreshlayout 1.1, declared in values/lib1.xml. */
    public static final int[] COLOR_SHADOW_IMAGE_VIEW = R.styleable.SwipeRefreshLayout;
}
