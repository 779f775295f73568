// Stand-in for Google Play services maps (com.google.android.gms.maps.GoogleMap), which needs the Play services host app.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the style, camera and markers it is given, draws the markers on a plain background (the
 * style's base geometry colour) in a Mercator projection around the camera, and passes taps to
 * the marker or map click listener.
 */
public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public MapStyleOptions style;
    public LatLng target = new LatLng(0, 0);
    public float zoom = 2;
    public final List<Marker> markers = new ArrayList<>();
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    View view;

    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        redraw();
        // Always true, even for bad JSON, unlike the real map, which then returns false.
        return true;
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once, unlike the real map, which animates the move.
        target = update.target;
        zoom = update.zoom;
        redraw();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        redraw();
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    void redraw() {
        if (view != null) {
            view.postInvalidate();
        }
    }

    /** Pixels per degree of longitude at the current zoom (256 dp tiles). */
    double scale(View v) {
        return 256 * Math.pow(2, zoom) / 360 * v.getResources().getDisplayMetrics().density;
    }

    static double mercator(double lat) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
    }

    float[] toScreen(View v, LatLng p) {
        double s = scale(v);
        return new float[]{(float) (v.getWidth() / 2.0 + (p.longitude - target.longitude) * s),
                (float) (v.getHeight() / 2.0 - (mercator(p.latitude) - mercator(target.latitude)) * s)};
    }

    /** The marker's icon, or a red dot when it has none. */
    Bitmap icon(View v, Marker marker) {
        if (marker.options.icon != null) {
            return marker.options.icon.bitmap;
        }
        int size = (int) (24 * v.getResources().getDisplayMetrics().density);
        Bitmap dot = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        new Canvas(dot).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return dot;
    }

    void draw(View v, Canvas canvas) {
        canvas.drawColor(baseColour());
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(14 * v.getResources().getDisplayMetrics().density);
        text.setTextAlign(Paint.Align.CENTER);
        for (Marker marker : markers) {
            float[] at = toScreen(v, marker.getPosition());
            Bitmap icon = icon(v, marker);
            // Anchored like the real default: the middle of the icon's bottom edge.
            canvas.drawBitmap(icon, at[0] - icon.getWidth() / 2f, at[1] - icon.getHeight(), null);
            // Labels every marker, unlike the real map, which shows these only in a tapped
            // marker's info window.
            canvas.drawText(String.valueOf(marker.getTitle()), at[0], at[1] + text.getTextSize(), text);
            canvas.drawText(String.valueOf(marker.getSnippet()), at[0], at[1] + 2.2f * text.getTextSize(), text);
        }
    }

    int baseColour() {
        try {
            JSONArray rules = new JSONArray(style.json);
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.getJSONObject(i);
                if (!rule.has("featureType") && "geometry".equals(rule.optString("elementType"))) {
                    return Color.parseColor(rule.getJSONArray("stylers").getJSONObject(0).getString("color"));
                }
            }
        } catch (Exception e) {
            // no style or no base colour: the default background
        }
        return Color.rgb(232, 234, 237);
    }

    /** A tap on a marker's icon goes to the marker listener, any other tap to the map listener. */
    void tap(View v, float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            float[] at = toScreen(v, marker.getPosition());
            Bitmap icon = icon(v, marker);
            if (Math.abs(x - at[0]) <= icon.getWidth() / 2f && y <= at[1] && y >= at[1] - icon.getHeight()) {
                if (markerClickListener != null) {
                    // The return value is ignored; on false the real map also centres the marker
                    // and shows its info window.
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            double s = scale(v);
            double m = mercator(target.latitude) - (y - v.getHeight() / 2.0) / s;
            mapClickListener.onMapClick(new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(m))) - Math.PI / 2),
                    target.longitude + (x - v.getWidth() / 2.0) / s));
        }
    }
}
