package unnamed;

import android.content.Context;
import android.view.View;

import com.selvirel.whatismyipaddress.ui.activities.WebActivity;

/**
 * The buttons of the IP (kinds 0, 1) and gateway (kinds 2, 3) rows: the icon (even kind) reports
 * the row to the adapter's listener, the "web" button (odd kind) opens http://&lt;address&gt; in
 * WebActivity with the row title as subtitle.
 */
public class ItemClickListener2 implements View.OnClickListener {
    public final ResultListAdapter2 adapter;
    public final IpEntry item;
    public final int kind;

    public ItemClickListener2(ResultListAdapter2 adapter, IpEntry item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only odd kinds open the page; a negative odd kind gives -1 here and counts as even.
        if (kind % 2 == 1) {
            Context context = view.getContext();
            context.startActivity(WebActivity.createIntent(context, "http://" + item.subtitle, item.title));
        } else if (adapter.listener != null) {
            adapter.listener.onItemDetails(item);
        }
    }
}
