/*
 * Drives the SpeedTest activity under Robolectric with the stub server running. It covers a full
 * run to results and back by restart, the fail page when no server answers, the hiding of areas
 * that a test order leaves out, and the score and speed formatting. Background work is awaited by
 * polling view state while idling the main looper.
 */
package com.selvirel.whatismyipaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvirel.whatismyipaddress.ui.GaugeView;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTestLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.TestEngine;
import unnamed.UiCallback;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    SpeedTest activity;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
    }

    /**
     * Tries up to 1500 times, 40 ms apart plus idle time, so about a minute at most, and then
     * fails unless the condition holds.
     */
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            // Idling lets work posted to the main looper from other threads run, or the views
            // would never change.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        assertTrue(condition.getAsBoolean());
    }

    boolean shown(int id) {
        View view = activity.findViewById(id);
        // A page made visible but not yet fully opaque does not count as shown.
        return view.getVisibility() == View.VISIBLE && view.getAlpha() == 1;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fullTestReachesResults() throws Exception {
        activity = Robolectric.buildActivity(SpeedTest.class).setup().get();
        waitFor(() -> shown(R.id.page_serverSelect));
        assertEquals(3, ((Spinner) activity.findViewById(R.id.serverList)).getCount());
        // the shipped configuration turns telemetry off, which hides the privacy link
        assertEquals(View.GONE, activity.findViewById(R.id.privacy_open).getVisibility());

        activity.findViewById(R.id.start).performClick();
        waitFor(() -> activity.findViewById(R.id.restartButton).getVisibility() == View.VISIBLE);
        assertTrue(shown(R.id.page_test));
        assertTrue(Double.parseDouble(text(R.id.dlText)) > 0);
        assertTrue(Double.parseDouble(text(R.id.ulText)) > 0);
        assertTrue(Double.parseDouble(text(R.id.pingText)) > 0);
        assertTrue(Double.parseDouble(text(R.id.jitterText)) >= 0);
        assertTrue(((GaugeView) activity.findViewById(R.id.dlGauge)).getValue() > 0);
        assertTrue(((GaugeView) activity.findViewById(R.id.ulGauge)).getValue() > 0);
        // The final upload report passes progress 1, which is checked here as a full bar of 100.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.ulProgress)).getProgress());
        assertEquals("127.0.0.1 - localhost IPv4 access", text(R.id.ipInfo));

        // restart runs the flow again, back to server selection
        activity.findViewById(R.id.restartButton).performClick();
        // Both halves are needed: the select page must be shown and the test page must be gone.
        waitFor(() -> shown(R.id.page_serverSelect) && activity.findViewById(R.id.page_test).getVisibility() != View.VISIBLE);
    }

    @Test
    public void noAnsweringServerShowsFailPageWithRetry() throws Exception {
        activity = Robolectric.buildActivity(SpeedTest.class).setup().get();
        waitFor(() -> shown(R.id.page_serverSelect));
        // a list whose only server is not reachable (its name does not resolve)
        TestEngine engine = new TestEngine(new JSONObject("{\"servers\":[{\"name\":\"Nowhere\","
                + "\"server\":\"https://offline.speedtest.example/\",\"dlURL\":\"garbage.php\",\"ulURL\":\"empty.php\","
                + "\"pingURL\":\"empty.php\",\"getIpURL\":\"getIP.php\"}]}"));
        // The single server sits under a reserved domain that never resolves, so its pings can
        // only fail. This engine replaces the shared static one, so the activity sees it and not
        // the shipped list.
        SpeedTest.engine = engine;
        // selectServer blocks this thread until the ping fails and then gives null to the task,
        // which must bring up the fail page.
        engine.selectServer(new SpeedTestLoader(activity).new Task());
        waitFor(() -> shown(R.id.page_fail));
        assertEquals(activity.getString(R.string.initFail_noServers), text(R.id.fail_text));

        activity.findViewById(R.id.fail_button).performClick();
        waitFor(() -> shown(R.id.page_serverSelect));
    }

    @Test
    public void testOrderHidesTheAreasItLeavesOut() {
        activity = Robolectric.buildActivity(SpeedTest.class).setup().get();
        new UiCallback(new SpeedTestLoader(activity), "P_D").run();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pingArea).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dlArea).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ulArea).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ipInfo).getVisibility());
    }

    @Test
    public void scoreAndFormatEdges() {
        // Expected scores at speeds 0, 1 and 100 pin the scale of computeScore.
        assertEquals(0, SpeedTest.computeScore(null, 0));
        assertEquals(230, SpeedTest.computeScore(null, 1));
        assertEquals(927, SpeedTest.computeScore(null, 100));
        SpeedTest speedTest = Robolectric.buildActivity(SpeedTest.class).get();
        // formatSpeed is expected to keep about three significant figures: two decimals below 10,
        // one below 100 and none from 100 up, rounding 9.994 to 9.99 and 1234.5 to 1235.
        assertEquals("0.00", speedTest.formatSpeed(0));
        assertEquals("9.99", speedTest.formatSpeed(9.994));
        assertEquals("10.0", speedTest.formatSpeed(10));
        assertEquals("99.9", speedTest.formatSpeed(99.94));
        assertEquals("100", speedTest.formatSpeed(100));
        assertEquals("1235", speedTest.formatSpeed(1234.5));
    }
}
