// Stand-in for Google Play services maps (com.google.android.gms.maps.SupportMapFragment), which needs the Play services host app.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment holding one GoogleMap: its view draws the map's markers and passes taps to it, and
 * getMapAsync hands the map to the callback on the main thread.
 */
public class SupportMapFragment extends Fragment {
    public final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.view = new View(inflater.getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                map.draw(this, canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    map.tap(this, event.getX(), event.getY());
                }
                return true;
            }
        };
        return map.view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Calls back without waiting for the view, unlike the real fragment, which waits until the
        // map is ready.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
