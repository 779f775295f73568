/*
 * Starts the main activity and tests its first fragment, the IP lookup tab, which looks up its
 * input by itself on start and shows the answer as rows, a map marker and toasts. Each test polls
 * the main looper until the progress view is hidden, then reads the list through rows, the latest
 * toast's text through toast and the map object through map. After an answered lookup the input is
 * stored under "ip" in the "IP Tools" preferences, and the next start reads it back. Tests that
 * set stub.data clear it in finally so later tests get answers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.selvirel.whatismyipaddress.MainActivity;
import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.MapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The home tab (IpLookupFragment) from the app's start, against the ip-api stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IpLookupTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
    }

    /**
     * Up to 300 rounds of 50 ms; this version does not assert, so callers check the outcome
     * themselves.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app and returns its home tab once the lookup it starts by itself is done. */
    private static IpLookupFragment start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment at index 0 of the activity's fragment manager is taken as the home tab.
        IpLookupFragment home = (IpLookupFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> home.progressView.getVisibility() != View.VISIBLE);
        return home;
    }

    private static List<String> rows(IpLookupFragment home) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = home.resultList.getAdapter();
        // A null adapter, before any result, gives an empty list instead of an exception.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ResultItem item = (ResultItem) adapter.getItem(i);
            rows.add(item.first + "=" + item.second);
        }
        return rows;
    }

    /** Types the input, taps the button and waits for the lookup to end. */
    private static void lookup(IpLookupFragment home, int button, String input) throws InterruptedException {
        home.ipInput.setText(input);
        home.getView().findViewById(button).performClick();
        waitFor(() -> home.progressView.getVisibility() != View.VISIBLE);
    }

    private static String toast() {
        // The text comes from the last child of the toast's view, not from a fixed id.
        ViewGroup view = (ViewGroup) ShadowToast.getLatestToast().getView();
        return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
    }

    private static GoogleMap map(IpLookupFragment home) {
        // The map fragment sits in the home tab's child fragment manager.
        return ((SupportMapFragment) home.getChildFragmentManager().findFragmentById(R.id.map)).map;
    }

    @Test
    public void looksUpTheStartInputThenATypedAddressAndKeepsIt() throws Exception {
        IpLookupFragment home = start();
        assertEquals("www.google.com", home.ipInput.getText().toString());
        assertTrue(rows(home).toString(), rows(home).contains("City=Mountain View"));
        assertEquals(1, map(home).markers.size());

        // Spaces around the input are trimmed: the value saved below is 1.1.1.1.
        home.ipInput.setText(" 1.1.1.1 ");
        home.getView().findViewById(R.id.search).performClick();
        // Progress is still visible right after the click, so the answer is not applied during the
        // click itself.
        assertEquals(View.VISIBLE, home.progressView.getVisibility());
        waitFor(() -> home.progressView.getVisibility() != View.VISIBLE);
        // Rows come in this fixed order, with empty values kept (District) and flags shown as YES
        // or NO.
        assertEquals("[Continent=Oceania, Country=Australia, Country Code=AU, Region=QLD, Region Name=Queensland, "
                + "City=South Brisbane, District=, ZIP Code=4101, Latitude=-27.4766, Longitude=153.0166, "
                + "Time Zone=Australia/Brisbane, Currency=AUD, ISP=Cloudflare, Inc, "
                + "Organisation=APNIC and Cloudflare DNS Resolver project, AS=AS13335 Cloudflare, Inc., AS Name=CLOUDFLARENET, "
                + "Cellular/Wifi=Wifi, Is Hosting=YES, Is Proxy=NO, Public IP=1.1.1.1]", rows(home).toString());
        assertEquals(View.VISIBLE, home.mapContainer.getVisibility());
        GoogleMap map = map(home);
        assertEquals(-27.4766, map.target.latitude, 1e-9);
        assertEquals(153.0166, map.target.longitude, 1e-9);
        // The newest marker is the last one; its title is the AS name and its snippet the ISP.
        Marker marker = map.markers.get(map.markers.size() - 1);
        assertEquals("CLOUDFLARENET", marker.getTitle());
        assertEquals("Cloudflare, Inc", marker.getSnippet());

        // The next start shows and looks up the saved input.
        assertEquals("1.1.1.1", home.getContext().getSharedPreferences("IP Tools", Context.MODE_PRIVATE).getString("ip", null));
        // A second start reads the saved input back and looks it up again.
        IpLookupFragment again = start();
        assertEquals("1.1.1.1", again.ipInput.getText().toString());
        assertTrue(rows(again).contains("Public IP=1.1.1.1"));
    }

    @Test
    public void myIpLooksUpThePublicAddressAndShowsIt() throws Exception {
        IpLookupFragment home = start();
        // The typed text is ignored: this button looks up the public address and writes it into
        // the input field.
        lookup(home, R.id.myIp, "www.google.com");
        assertTrue(rows(home).toString(), rows(home).contains("City=London"));
        assertTrue(rows(home).contains("Public IP=81.2.69.160"));
        assertEquals("81.2.69.160", home.ipInput.getText().toString());
    }

    @Test
    public void tappingARowCopiesItsValue() throws Exception {
        IpLookupFragment home = start();
        // The click must copy only the value part of the row and show the toast.
        int row = rows(home).indexOf("AS=AS15169 Google LLC");
        home.resultList.performItemClick(null, row, row);
        ClipboardManager clipboard = (ClipboardManager) home.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AS15169 Google LLC", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("COPIED TO CLIPBOARD", toast());
    }

    private static void tap(View view, float x, float y) {
        // Down and up share one timestamp and point, so the view sees a tap rather than a drag;
        // both go straight to the given view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tappingTheMarkerOrTheMapOpensTheMapScreen() throws Exception {
        IpLookupFragment home = start();
        View mapView = home.getChildFragmentManager().findFragmentById(R.id.map).getView();
        // The camera is centred on the marker, whose icon stands on the centre.
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f - 2);
        // The first tap, 2 px above the centre, hits the marker; its intent is kept to build the
        // map screen below.
        Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), opened.getComponent().getClassName());
        // A tap in the corner, away from the marker, opens the same screen.
        tap(mapView, 1, 1);
        assertEquals(MapActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // Built from the recorded intent, the map screen shows the startup lookup's coordinates
        // and one marker with the AS name as title and the ISP as snippet.
        MapActivity screen = Robolectric.buildActivity(MapActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).map;
        assertEquals(37.4056, map.target.latitude, 1e-9);
        assertEquals(-122.0775, map.target.longitude, 1e-9);
        assertEquals(1, map.markers.size());
        assertEquals("GOOGLE", map.markers.get(0).getTitle());
        assertEquals("Google LLC", map.markers.get(0).getSnippet());
    }

    @Test
    public void errorsShowToasts() throws Exception {
        IpLookupFragment home = start();
        // Whitespace-only input counts as empty.
        lookup(home, R.id.search, "  ");
        assertEquals("PROVIDE IP OR WEB ADDRESS", toast());

        // A private address is refused with a toast, and the map stays hidden.
        lookup(home, R.id.search, "192.168.1.1");
        assertEquals("PRIVATE RANGE", toast());
        assertEquals(View.GONE, home.mapContainer.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the lookup stops with the connectivity message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        lookup(home, R.id.search, "8.8.8.8");
        assertEquals(home.getString(R.string.internet_connectivity_problem), toast());
    }

    @Test
    public void noAnswerShowsNoDataFound() throws Exception {
        // The service closes the connection without an answer when it has no data.
        System.setProperty("stub.data", "/nonexistent");
        try {
            IpLookupFragment home = start();
            // With the property set before start, even the automatic first lookup gets no answer.
            assertEquals("NO DATA FOUND", toast());
            assertEquals(View.GONE, home.mapContainer.getVisibility());

            // After an answered lookup, one with no answer is neither shown nor kept as found.
            System.clearProperty("stub.data");
            lookup(home, R.id.search, "1.1.1.1");
            System.setProperty("stub.data", "/nonexistent");
            lookup(home, R.id.search, "8.8.8.8");
            assertEquals(View.GONE, home.mapContainer.getVisibility());
            assertEquals("1.1.1.1", home.getContext().getSharedPreferences("IP Tools", Context.MODE_PRIVATE).getString("ip", null));
        } finally {
            System.clearProperty("stub.data");
        }
    }
}
