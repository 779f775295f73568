package com.selvirel.whatismyipaddress.ui.activities;

import android.view.ViewGroup;

import unnamed.TaskRunnable;
import unnamed.UiCallback;

/**
 * The page transition of SpeedTest.switchPage: waits for a running transition, shows the new page
 * transparent, fades it in over the old one and then hides the old one.
 */
public class PageTransitionThread extends Thread {
    public final SpeedTest activity;
    public final int pageId, durationMs;

    public PageTransitionThread(SpeedTest speedTest, int pageId, int durationMs) {
        this.activity = speedTest;
        this.pageId = pageId;
        this.durationMs = durationMs;
        // As a daemon, a waiting or fading thread does not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        SpeedTest speedTest = activity;
        try {
            // The class lock makes waiting for the flag and claiming it one step for all
            // transition threads, so only one of them takes it when it clears.
            synchronized (PageTransitionThread.class) {
                while (speedTest.transitionRunning) sleep(10);
                speedTest.transitionRunning = true;
            }
            // Switching to the page already shown frees the flag and does nothing else.
            if (speedTest.currentPage == pageId) {
                speedTest.transitionRunning = false;
                return;
            }
            // -1 means no page is shown yet, so there is only a fade-in.
            final ViewGroup oldPage = speedTest.currentPage == -1 ? null : speedTest.findViewById(speedTest.currentPage);
            final ViewGroup newPage = speedTest.findViewById(pageId);
            speedTest.runOnUiThread(new UiCallback(newPage, oldPage));
            long end = System.currentTimeMillis() + durationMs;
            for (long now; (now = System.currentTimeMillis()) < end; sleep(10)) {
                // remaining falls from 1 to 0. For 300 ms, 75 ms in gives 0.75, so the new page is
                // at alpha 0.25. The last step lands near, not at, the end values; TaskRunnable
                // runs after it.
                final float remaining = (end - now) / (float) durationMs;
                speedTest.runOnUiThread(() -> {
                    newPage.setAlpha(1 - remaining);
                    if (oldPage != null) oldPage.setAlpha(remaining);
                });
            }
            // currentPage changes before the closing UI work runs.
            speedTest.currentPage = pageId;
            speedTest.runOnUiThread(new TaskRunnable(this, oldPage, newPage));
        } catch (InterruptedException e) {
            // An interrupt frees the flag so later transitions do not wait forever.
            speedTest.transitionRunning = false;
        }
    }
}
