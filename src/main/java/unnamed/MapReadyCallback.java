/*
 * Sets up the map once Google Maps reports it ready. It styles the map from a raw resource and
 * moves the camera to the coordinates in IpLookupFragment's static fields at zoom 17. It adds a
 * marker labelled with asName and isp, drawn from the "signs" drawable. Map and marker clicks both
 * go to MapOpenListener.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvirel.whatismyipaddress.R;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final IpLookupFragment.IpFetchTask task;

    public MapReadyCallback(IpLookupFragment.IpFetchTask fetchTask) {
        this.task = fetchTask;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap googleMap) {
        IpLookupFragment.IpFetchTask fetchTask = this.task;
        try {
            // If the style resource is missing the exception is swallowed and the map keeps its
            // default look.
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(fetchTask.outer.getContext(), R.raw.google_map));
        } catch (Resources.NotFoundException e) {
            // Without the style resource the default map style is used.
        }
        // latitude and longitude are parsed here and again for the marker, so they must already
        // hold numeric strings. Otherwise parseDouble throws.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(IpLookupFragment.latitude), Double.parseDouble(IpLookupFragment.longitude)), 17.0f));
        // The icon is scaled to a square of screenHeight/23 pixels, without filtering; for a 2300
        // px screen height that is 100 by 100.
        googleMap.addMarker(new MarkerOptions().title(IpLookupFragment.asName).snippet(IpLookupFragment.isp).position(new LatLng(Double.parseDouble(IpLookupFragment.latitude), Double.parseDouble(IpLookupFragment.longitude))).icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(fetchTask.outer.getResources(), fetchTask.outer.getResources().getIdentifier("signs", "drawable", fetchTask.outer.getContext().getPackageName())), fetchTask.outer.screenHeight / 23, fetchTask.outer.screenHeight / 23, false))));
        // Map clicks and marker clicks use the same listener class, told apart by the second
        // argument, 0 or 1.
        googleMap.setOnMapClickListener(new MapOpenListener(fetchTask, 0));
        googleMap.setOnMarkerClickListener(new MapOpenListener(fetchTask, 1));
    }
}
