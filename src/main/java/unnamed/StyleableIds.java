/*
 * Holds appcompat's AppCompatTheme attribute array for reading theme values by index.
 */
package unnamed;

public class StyleableIds {
    /** appcompat's theme attributes. */
    public static final int[] themeAttrs = androidx.appcompat.R.styleable.AppCompatTheme;
}
