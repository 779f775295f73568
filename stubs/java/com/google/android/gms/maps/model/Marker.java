// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Marker), which needs the Play services host app.
package com.google.android.gms.maps.model;

/** A marker placed on a map, with the options it was added with. */
public final class Marker {
    public final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public LatLng getPosition() {
        return options.position;
    }
}
