/*
 * Opens MapActivity through the host task's fragment whenever the map itself or one of its markers
 * is tapped.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.selvirel.whatismyipaddress.ui.activities.MapActivity;

public final class MapOpenListener implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {

    public final IpLookupFragment.IpFetchTask host;

    public MapOpenListener(IpLookupFragment.IpFetchTask host, int dummy) {
        this.host = host;
    }

    @Override public void onMapClick(LatLng latLng) {
        host.fragment.startActivity(new Intent(host.fragment
                .getContext(), MapActivity.class));
    }

    /**
     * Returning false lets the map still run its default marker handling, such as moving to the
     * marker and showing its info window.
     */
    @Override public boolean onMarkerClick(Marker marker) {
       host.fragment.startActivity(new Intent(host.fragment
                .getContext(), MapActivity.class));
        return false;
    }
}
