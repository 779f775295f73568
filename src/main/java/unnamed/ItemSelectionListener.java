package unnamed;

import android.view.View;

/** Reports a tap on a country row to the adapter's listener, if there is one. */
public class ItemSelectionListener implements View.OnClickListener {
    /**
     * May be null; taps are then ignored.
     */
    public final ResultListAdapter2.OnItemActionListener listener;
    public final IpEntry item;

    public ItemSelectionListener(ResultListAdapter2.OnItemActionListener listener, IpEntry item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(view, item);
        }
    }
}
