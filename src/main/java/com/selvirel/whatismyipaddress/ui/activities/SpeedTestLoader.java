package com.selvirel.whatismyipaddress.ui.activities;

import com.selvirel.whatismyipaddress.R;

import org.json.JSONObject;

import java.io.InputStream;

import unnamed.SpeedTestTask;
import unnamed.TestEngine;
import unnamed.TestServer;
import unnamed.UiCallback;

/**
 * The init page's work: reads the shipped configuration and server list (assets/speedtest.json),
 * makes the engine, hides what the configuration leaves out, and lets the engine pick a server.
 */
public class SpeedTestLoader extends Thread {
    public final SpeedTest speedTest;

    public SpeedTestLoader(SpeedTest speedTest) {
        this.speedTest = speedTest;
        // As a daemon, a loader stuck on I/O does not keep the process alive.
        setDaemon(true);
    }

    /** Takes the server the engine selected, null when none answered. */
    public class Task {
        public final SpeedTestLoader outer = SpeedTestLoader.this;

        public void onServerSelected(TestServer server) {
            speedTest.runOnUiThread(new UiCallback(this, server));
        }
    }

    @Override
    public void run() {
        speedTest.runOnUiThread(new SpeedTestTask(this, 0));
        TestEngine engine;
        // A missing asset or key throws, which leads to the fail page below. The stream is closed
        // either way.
        try (InputStream in = speedTest.getAssets().open("speedtest.json")) {
            JSONObject config = new JSONObject(TestEngine.read(in));
            if ("disabled".equals(config.getString("telemetry_level"))) {
                speedTest.runOnUiThread(new SpeedTestTask(this, 1));
            }
            // The previous engine is stopped before it is replaced, so two flows never run at
            // once.
            if (SpeedTest.engine != null) {
                SpeedTest.engine.abort();
            }
            engine = SpeedTest.engine = new TestEngine(config);
            speedTest.runOnUiThread(new UiCallback(this, config.getString("test_order")));
        } catch (Exception e) {
            // The engine is cleared on failure, so onDestroy has nothing to abort.
            SpeedTest.engine = null;
            speedTest.switchPage(R.id.page_fail, 300);
            speedTest.runOnUiThread(new UiCallback(this, e));
            return;
        }
        // Reached only when the configuration loaded. onServerSelected posts to the UI thread, so
        // the engine may call it from any thread.
        engine.selectServer(new Task());
    }
}
