/*
 * Contract for objects that take a tint as a color list, single color or blend mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {

    void setTintList(ColorStateList tintList);

    void setTint(int tintColor);

    void setTintMode(PorterDuff.Mode tintMode);
}
