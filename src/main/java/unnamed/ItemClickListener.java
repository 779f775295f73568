/*
 * Handles taps on list rows for six kinds of background task, choosing the behavior from a kind
 * code that the constructor fixes. For kinds 0 to 4 it shows a long Snackbar asking whether to
 * copy, and only that Snackbar's action gets the task and tapped position to do the copying. For
 * kind 5 it copies the tapped string from the fragment's values list straight to the clipboard and
 * confirms with a toast. The target is stored as Object and cast back inside the switch, so the
 * kind and the target's type must agree.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.ClipboardCopyListener;
import com.selvirel.whatismyipaddress.ui.activities.DNSLookup;
import com.selvirel.whatismyipaddress.ui.activities.IPNetBlocks;
import com.selvirel.whatismyipaddress.ui.activities.Subnet;
import com.selvirel.whatismyipaddress.ui.activities.WakeOnLan5;
import com.selvirel.whatismyipaddress.ui.activities.Whois;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Holds one code per constructor, from 0 to 5, and picks the switch branch; it never changes
     * after construction.
     */
    public final int kind;
    /**
     * Kept as Object so one field can hold any of the six task types; each branch casts it back to
     * the type its kind implies.
     */
    public final Object target;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Because the constructors only ever set 0 to 5, the default branch in practice runs only
        // for kind 5.
        switch (kind) {
            case 0: {
                DNSLookup.LookupTask target = (DNSLookup.LookupTask) this.target;
                // Nothing is copied unless the user taps the action.
                Snackbar.make(target.outer.container, "Copy Value to Clipboard?", Snackbar.LENGTH_LONG)
                        .setAction(R.string.action_copy, new ClipboardCopyListener(target, position)).show();

                break;
            }
            case 1: {
                IPNetBlocks.FetchNetBlocksTask target = (IPNetBlocks.FetchNetBlocksTask) this.target;
                // Each screen anchors its Snackbar to a different view of its own, which the
                // Snackbar uses to find where to appear.
                Snackbar.make(target.outer.resultScrollView,
                        "Copy Value to Clipboard?", Snackbar.LENGTH_LONG)
                        .setAction(R.string.action_copy, new ActionCopyListener(target, position))
                        .show();

                break;
            }
            case 2: {
                Subnet.VendorLookupTask target = (Subnet.VendorLookupTask) this.target;
                // Only this branch asks about a MAC address, yet it passes the same tapped
                // position as the others.
                Snackbar.make(target.outer.layout,
                        "Copy \" Mac Address\" to Clipboard?", Snackbar.LENGTH_LONG)
                        .setAction(R.string.action_copy, new ActionCopyListener(target, position))
                        .show();

                break;
            }
            case 3: {
                WakeOnLan5.WakeOnLanTask target = (WakeOnLan5.WakeOnLanTask) this.target;
                Snackbar.make(target.outer.scrollView,
                        "Copy Value to Clipboard?", Snackbar.LENGTH_LONG)
                        .setAction(R.string.action_copy, new ActionCopyListener(target, position))
                        .show();

                break;
            }
            case 4: {
                Whois.WhoisTask target = (Whois.WhoisTask) this.target;
                Snackbar.make(target.outer.scrollView,
                        "Copy Value to Clipboard?", Snackbar.LENGTH_LONG)
                        .setAction(R.string.action_copy, new ActionCopyListener(target, position))
                        .show();

                break;
            }
            default: {
                // Unlike the other kinds, this branch copies at once, with no confirmation step.
                IpLookupFragment.IpFetchTask target = (IpLookupFragment.IpFetchTask) this.target;
                Fragment fragment = target.outer;
                final Context context = fragment.getContext();
                // The position indexes values directly, so that list must follow the adapter's row
                // order; for example, tapping the third row copies values.get(2).
                String extract = target.outer.values.get(position);
                final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // With no clipboard service, nothing is copied and no toast appears.
                if (null != clipboardManager) {
                    // "IP Tools" is only the clip's label; the copied text is the extracted value.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("IP Tools", extract));
                    // The message is the copied_to_clipboard string in upper case, shown with an
                    // info icon, two theme colors and short duration.
                    final Toast toast = ToastFactory.make(context, fragment.getString(R.string.copied_to_clipboard).toUpperCase(),
                            ResourceUtils.getDrawable(context, R.drawable.ic_info),
                            ResourceUtils.getColor(context, R.color.colorPrimaryDark),
                            ResourceUtils.getColor(context, R.color.white),
                            Toast.LENGTH_SHORT, true, true);
                    toast.show();

                }
                break;
            }
        }
    }

    /**
     * Each constructor pairs one task type with its kind code, which keeps the cast in onItemClick
     * matching the stored target.
     */
    public ItemClickListener(DNSLookup.LookupTask target) {
        this.kind = 0;
        this.target = target;
    }

    public ItemClickListener(IPNetBlocks.FetchNetBlocksTask target) {
        this.kind = 1;
        this.target = target;
    }

    public ItemClickListener(Subnet.VendorLookupTask target) {
        this.kind = 2;
        this.target = target;
    }

    public ItemClickListener(WakeOnLan5.WakeOnLanTask target) {
        this.kind = 3;
        this.target = target;
    }

    public ItemClickListener(Whois.WhoisTask target) {
        this.kind = 4;
        this.target = target;
    }

    /**
     * Kind 5 falls to the default branch, the only one that copies without a Snackbar.
     */
    public ItemClickListener(IpLookupFragment.IpFetchTask target) {
        this.kind = 5;
        this.target = target;
    }

}
