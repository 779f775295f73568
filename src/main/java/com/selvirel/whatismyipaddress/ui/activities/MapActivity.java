package com.selvirel.whatismyipaddress.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvirel.whatismyipaddress.R;

import unnamed.IpLookupFragment;

/**
 * A full-screen map of the place found by the last lookup on the home screen, with one marker
 * titled with its AS name and the ISP as snippet.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map style is loaded from res/raw/google_map.
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map));
        // The coordinates are the static strings of the last home lookup. parseDouble throws on
        // null or non-numeric text, so this screen needs a lookup to have set them.
        LatLng place = new LatLng(Double.parseDouble(IpLookupFragment.latitude), Double.parseDouble(IpLookupFragment.longitude));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(place, 12.0f));
        googleMap.addMarker(new MarkerOptions().title(IpLookupFragment.asName).snippet(IpLookupFragment.isp).position(place));
    }
}
