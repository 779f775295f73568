package com.selvirel.whatismyipaddress.ui.activities;

import android.view.ViewGroup;

import unnamed.TaskRunnable;
import unnamed.UiCallback;

/**
 * The page transition of SpeedTest.switchPage, under the binary name TaskRunnable uses for it: waits
 * for a running transition, shows the new page transparent, fades it in over the old one and then
 * hides the old one.
 */
public class SpeedTest$TestThread extends Thread {
    public final SpeedTest this$0;
    public final int pageId, durationMs;

    public SpeedTest$TestThread(SpeedTest speedTest, int pageId, int durationMs) {
        this.this$0 = speedTest;
        this.pageId = pageId;
        this.durationMs = durationMs;
        setDaemon(true);
    }

    @Override
    public void run() {
        SpeedTest speedTest = this$0;
        try {
            synchronized (SpeedTest$TestThread.class) {
                while (speedTest.testRunning) sleep(10);
                speedTest.testRunning = true;
            }
            if (speedTest.currentPage == pageId) {
                speedTest.testRunning = false;
                return;
            }
            final ViewGroup oldPage = speedTest.currentPage == -1 ? null : speedTest.findViewById(speedTest.currentPage);
            final ViewGroup newPage = speedTest.findViewById(pageId);
            speedTest.runOnUiThread(new UiCallback(newPage, oldPage));
            long end = System.currentTimeMillis() + durationMs;
            for (long now; (now = System.currentTimeMillis()) < end; sleep(10)) {
                final float f = (end - now) / (float) durationMs;
                speedTest.runOnUiThread(() -> {
                    newPage.setAlpha(1 - f);
                    if (oldPage != null) oldPage.setAlpha(f);
                });
            }
            speedTest.currentPage = pageId;
            speedTest.runOnUiThread(new TaskRunnable(this, oldPage, newPage));
        } catch (InterruptedException e) {
            speedTest.testRunning = false;
        }
    }
}
