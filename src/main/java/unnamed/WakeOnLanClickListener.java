/*
 * Either starts a wake-on-LAN request for the validated address in the activity's field or closes
 * the activity, depending on the kind it was built with.
 */
package unnamed;

import android.view.View;

import com.selvirel.whatismyipaddress.ui.activities.WakeOnLan5;

import java.util.ArrayList;

// 0: wake the entered address, 1: go back
public final class WakeOnLanClickListener implements View.OnClickListener {
    public final WakeOnLan5 activity;
    public final int kind;

    public WakeOnLanClickListener(WakeOnLan5 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0) {
            activity.finish();
            return;
        }
        // A null result means a toast has already explained the problem, so nothing more happens.
        String ip = WhoisClickListener.checkedInput(activity, activity.ipInput);
        if (ip != null) {
            // appendLog writes to these static lists.
            WakeOnLan5.logTitles = new ArrayList<>();
            WakeOnLan5.logMessages = new ArrayList<>();
            // The button is disabled before execute, so a second tap cannot start another task.
            activity.wakeButton.setEnabled(false);
            activity.progressView.setVisibility(View.VISIBLE);
            activity.new WakeOnLanTask(ip).execute();
        }
    }
}
