package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;

/**
 * Shows a running test on the test page: the engine calls it from its threads and each update is
 * posted to the UI thread.
 */
public class MainScreen {
    public final SpeedTest speedTest;

    public MainScreen(SpeedTest speedTest) {
        this.speedTest = speedTest;
    }

    public void onDownloadUpdate(double speed, double progress) {
        // Progress comes before speed; kind 0 is download, 1 upload.
        speedTest.runOnUiThread(new SpeedUpdateTask(this, progress, speed, 0));
    }

    public void onUploadUpdate(double speed, double progress) {
        speedTest.runOnUiThread(new SpeedUpdateTask(this, progress, speed, 1));
    }

    public void onPingJitterUpdate(final double ping, final double jitter, final double progress) {
        // Progress 0 shows "..." instead of values not yet measured.
        speedTest.runOnUiThread(() -> {
            ((TextView) speedTest.findViewById(R.id.pingText)).setText(progress == 0 ? "..." : speedTest.formatSpeed(ping));
            ((TextView) speedTest.findViewById(R.id.jitterText)).setText(progress == 0 ? "..." : speedTest.formatSpeed(jitter));
        });
    }

    public void onIpInfoUpdate(final String ipInfo) {
        // Posted, so it may be called from any thread.
        speedTest.runOnUiThread(() -> ((TextView) speedTest.findViewById(R.id.ipInfo)).setText(ipInfo));
    }

    /** Shows the restart button, which runs the whole flow again. */
    public void onEnd() {
        speedTest.runOnUiThread(() -> {
            Button restart = speedTest.findViewById(R.id.restartButton);
            restart.setVisibility(View.VISIBLE);
            // Kind 0 is the restart action.
            restart.setOnClickListener(new SpeedTestClickListener(this, restart, 0));
        });
    }

    /** Shows the fail page with a retry button. */
    public void onCriticalFailure(String error) {
        // The page switch runs on the calling thread; the text and button are set in the posted
        // task.
        speedTest.switchPage(R.id.page_fail, 300);
        speedTest.runOnUiThread(() -> {
            ((TextView) speedTest.findViewById(R.id.fail_text)).setText(
                    speedTest.getString(R.string.speed_testFail) + ": " + error);
            Button button = speedTest.findViewById(R.id.fail_button);
            button.setText(R.string.initFail_retry);
            // Kind 1 is the retry action.
            button.setOnClickListener(new SpeedTestClickListener(this, button, 1));
        });
    }
}
