// Stands in for material's package-private ClearTextEndIconDelegate (named H in the shrunk app):
// only its end icon view, which AlphaUpdateListener fades.
package com.google.android.material.textfield;

import com.google.android.material.internal.CheckableImageButton;

public class H {
    public CheckableImageButton endIconView;
}
