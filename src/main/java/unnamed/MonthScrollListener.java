/*
 * Tracks scrolling of a month list and keeps calendar.currentMonth and a month button's label in
 * step with it. Each scroll callback picks a visible position, asks the adapter for that month and
 * rewrites the label. When scrolling stops, the label is read out for accessibility.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class MonthScrollListener extends RecyclerView.OnScrollListener {
    public final com.google.android.material.datepicker.B adapter;
    public final com.google.android.material.datepicker.a calendar;
    public final MaterialButton monthButton;

    /**
     * All three are kept for the listener's lifetime; the calendar must supply a
     * LinearLayoutManager.
     */
    public MonthScrollListener(com.google.android.material.datepicker.a calendar,
            com.google.android.material.datepicker.B adapter, MaterialButton button) {
        this.calendar = calendar;
        this.adapter = adapter;
        this.monthButton = button;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Once scrolling settles, the month button text is announced.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.announceForAccessibility(this.monthButton.getText());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = this.calendar.getLayoutManager();
        // The position depends on scroll direction: scrolling left takes the first visible month,
        // otherwise the last.
        int position = dx < 0 ? layoutManager.findFirstVisibleItemPosition() : layoutManager.findLastVisibleItemPosition();
        // Both currentMonth and the label come from the same position, so they always name the
        // same month.
        this.calendar.currentMonth = this.adapter.getPageMonth(position);
        this.monthButton.setText(adapter.range.start.monthsLater(position).getLongName(adapter.context));
    }
}
