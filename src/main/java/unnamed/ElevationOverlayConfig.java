/*
 * Reads the elevation overlay theme settings and the screen density from a Context once, at
 * construction, into final fields.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.selvirel.whatismyipaddress.R;

/** The configuration for the elevation overlay. */
public class ElevationOverlayConfig {
  public final boolean elevationOverlayEnabled;
  public final int elevationOverlayColor;
  public final int surfaceColor;
  public final float density;
  public ElevationOverlayConfig(Context context) {
    // Each lookup falls back to its default, false or 0, when the theme does not define the
    // attribute.
    this.elevationOverlayEnabled =
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, /* defValue= */ false);
    this.elevationOverlayColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, /* defValue= */ 0);
    this.surfaceColor =
        MaterialColors.getColor(context, R.attr.colorSurface, /* defValue= */ 0);
    // Pixels per dp, for example 2.0 on an xhdpi screen.
    this.density = context.getResources().getDisplayMetrics().density;
  }
}
