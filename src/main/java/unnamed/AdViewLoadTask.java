package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Prepares the banner view for a container off the main thread (TaskRunnable kind 2).
 */
public class AdViewLoadTask implements Runnable {
    public final AdLoadTask adLoadTask;
    public final ViewGroup container;
    public final ViewTypeToken<View> token;

    public AdViewLoadTask(AdLoadTask adLoadTask, ViewGroup container, ViewTypeToken<View> token) {
        this.adLoadTask = adLoadTask;
        this.container = container;
        this.token = token;
        // Set at construction, so the token knows its container before run executes on the
        // background thread.
        token.container = container;
    }

    @Override
    public void run() {
        new TaskRunnable(adLoadTask, container, token).run();
    }
}
