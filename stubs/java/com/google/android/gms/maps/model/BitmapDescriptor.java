// Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptor), which needs the Play services host app.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker image. */
public final class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
