package com.selvirel.whatismyipaddress.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.selvirel.whatismyipaddress.R;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.TestEngine;

/**
 * The speed test: an init page that loads the shipped configuration and picks a server, a
 * server-select page, the test page and a fail page, cross-faded into each other.
 */
public class SpeedTest extends BaseActivity {
    /** The engine of the current flow; each init makes a new one. */
    public static TestEngine engine;
    /** Set while the server-select page shows: coming back to the screen then starts over. */
    public boolean needsRestart;
    /** A page transition is running. */
    public volatile boolean transitionRunning;
    /** The id of the page shown, -1 before the first. */
    public volatile int currentPage = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        loadAdvert();
        startTest(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so a single resume restarts once.
        if (needsRestart) {
            needsRestart = false;
            startTest(this);
        }
    }

    @Override
    public void onDestroy() {
        // The engine's running work is stopped together with the screen.
        if (engine != null) {
            engine.abort();
        }
        super.onDestroy();
    }

    /** Cross-fades from the page shown to the page with that id, after any running transition. */
    public void switchPage(int pageId, int durationMs) {
        // Each call gets its own thread. Calls queue on transitionRunning and run in the order
        // they win the lock.
        new PageTransitionThread(this, pageId, durationMs).start();
    }

    /** Starts the flow from the init page. */
    public static void startTest(SpeedTest speedTest) {
        new SpeedTestLoader(speedTest).start();
    }

    public static void hideView(SpeedTest speedTest, int id) {
        View view = speedTest.findViewById(id);
        // An id missing from the layout is ignored.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** The gauge value, 0..1000, of a speed in Mbps. */
    public static int computeScore(SpeedTest speedTest, double mbps) {
        return (int) (1000 * (1 - 1 / Math.pow(1.3, Math.sqrt(mbps))));
    }

    /**
     * 9.876 gives "9.88", 45.67 gives "45.7" and 123.4 gives "123", using the default locale's
     * decimal sign.
     */
    public String formatSpeed(double value) {
        if (value < 10) return String.format(Locale.getDefault(), "%.2f", value);
        if (value < 100) return String.format(Locale.getDefault(), "%.1f", value);
        return "" + Math.round(value);
    }
}
