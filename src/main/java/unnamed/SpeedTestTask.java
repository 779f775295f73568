/*
 * Runnable that acts on the speed-test screen held by the given loader. Action 0 switches to the
 * initial page, passing 300, and any other value hides the privacy-open view.
 */
package unnamed;

import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTestLoader;

public final class SpeedTestTask implements Runnable {
    public final int action;
    public final SpeedTestLoader activity;

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                activity.speedTest.switchPage(R.id.page_init, 300);
                break;
            }
            default: {
                SpeedTest.hideView(activity.speedTest, R.id.privacy_open);
                break;
            }
        }
    }

    public SpeedTestTask(SpeedTestLoader activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
