package unnamed;

import android.view.View;

import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;
import com.selvirel.whatismyipaddress.ui.activities.WebActivity;

/**
 * Opens a page of the speed test in the web page screen; kind 1 is the privacy policy.
 */
public class ActivityClickListener implements View.OnClickListener {
    public final SpeedTest speedTest;
    public final int kind;

    public ActivityClickListener(SpeedTest speedTest, int kind) {
        this.speedTest = speedTest;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 1 is handled; any other kind does nothing.
        if (kind == 1) {
            // Opens the privacy page bundled in the app's assets, passing the speed_privacy string
            // with it.
            speedTest.startActivity(WebActivity.createIntent(speedTest,
                    "file:///android_asset/speedtest_privacy.html", speedTest.getString(R.string.speed_privacy)));
        }
    }
}
