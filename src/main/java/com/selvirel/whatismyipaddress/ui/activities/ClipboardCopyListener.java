/*
 * Click handler that puts one entry of DNSLookup.resultValues on the clipboard under the label "IP
 * Tools" and then shows an upper-cased confirmation toast using the owning task's host.
 */
package com.selvirel.whatismyipaddress.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.selvirel.whatismyipaddress.R;

import unnamed.ResourceUtils;
import unnamed.ToastFactory;

// Copies the lookup value at the given position to the clipboard and confirms it with a toast
public class ClipboardCopyListener implements View.OnClickListener {
    /**
     * Task whose host supplies the Context for the clipboard service, the strings and the toast
     * resources.
     */
    public final DNSLookup.LookupTask owner;
    public final int itemIndex;

    public ClipboardCopyListener(DNSLookup.LookupTask owner, int itemIndex) {
        this.owner = owner;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        // If the clipboard service is unavailable, nothing is copied and no toast is shown.
        ClipboardManager clipboard = (ClipboardManager) owner.host.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The list is read when the click happens, not when the listener is built, so
            // itemIndex must still be a valid index into DNSLookup.resultValues at click time.
            ClipData clip = ClipData.newPlainText("IP Tools", DNSLookup.resultValues.get(itemIndex));
            clipboard.setPrimaryClip(clip);
            ToastFactory.createToast(owner.host, owner.host.getString(R.string.copied_to_clipboard).toUpperCase(), ResourceUtils.getDrawable(owner.host, R.drawable.ic_info), ResourceUtils.getColor(owner.host, R.color.colorPrimaryDark), ResourceUtils.getColor(owner.host, R.color.white), Toast.LENGTH_SHORT, true, true).show();
        }
    }
}
