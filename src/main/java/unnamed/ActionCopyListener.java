package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.IPNetBlocks;
import com.selvirel.whatismyipaddress.ui.activities.Subnet;
import com.selvirel.whatismyipaddress.ui.activities.WakeOnLan5;
import com.selvirel.whatismyipaddress.ui.activities.Whois;

import java.util.List;

// The Snackbar action of a result row: copies the row's value and confirms it with a toast
public final class ActionCopyListener implements View.OnClickListener {
    public final Activity activity;
    public final List<String> values;
    public final int position;

    public ActionCopyListener(IPNetBlocks.FetchNetBlocksTask task, int position) {
        // The list is taken when the listener is made. A later lookup assigns a new list, so this
        // listener still copies from the rows it belongs to.
        this(task.outer, task.outer.resultValues, position);
    }

    // Subnet rows copy the device's MAC address.
    public ActionCopyListener(Subnet.VendorLookupTask task, int position) {
        this(task.outer, task.outer.macs, position);
    }

    public ActionCopyListener(WakeOnLan5.WakeOnLanTask task, int position) {
        this(task.outer, WakeOnLan5.logMessages, position);
    }

    public ActionCopyListener(Whois.WhoisTask task, int position) {
        this(task.outer, task.outer.resultValues, position);
    }

    /**
     * position must be a valid index in values, or get throws on click.
     */
    private ActionCopyListener(Activity activity, List<String> values, int position) {
        this.activity = activity;
        this.values = values;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast shows.
        if (clipboard != null) {
            // "IP Tools" is the clip's label. Only the value is copied.
            clipboard.setPrimaryClip(ClipData.newPlainText("IP Tools", values.get(position)));
            ToastFactory.make(activity, activity.getString(R.string.copied_to_clipboard).toUpperCase(),
                    ResourceUtils.getDrawable(activity, R.drawable.ic_info),
                    ResourceUtils.getColor(activity, R.color.colorPrimaryDark),
                    ResourceUtils.getColor(activity, R.color.white), Toast.LENGTH_SHORT, true, true).show();
        }
    }
}
