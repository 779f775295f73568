package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class MonthScrollListener extends RecyclerView.OnScrollListener {
    public final com.google.android.material.datepicker.B adapter_;
    public final com.google.android.material.datepicker.a calendar_;
    public final MaterialButton monthButton_;

    public MonthScrollListener(com.google.android.material.datepicker.a calendar,
            com.google.android.material.datepicker.B adapter, MaterialButton button) {
        this.calendar_ = calendar;
        this.adapter_ = adapter;
        this.monthButton_ = button;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE: once scrolling settles, the month button text
        // is announced.
        if (i == 0) {
            recyclerView.announceForAccessibility(this.monthButton_.getText());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        LinearLayoutManager layoutManager = this.calendar_.else_();
        // The position depends on scroll direction: a negative i uses i0, otherwise k0.
        int position = i < 0 ? layoutManager.findFirstVisibleItemPosition() : layoutManager.findLastVisibleItemPosition();
        this.calendar_.case_ = this.adapter_.const_(position);
        com.google.android.material.datepicker.B adapter = this.adapter_;
        // Button text follows the position chosen above on every scroll callback.
        this.monthButton_.setText(adapter.new_.if__2.goto_(position).try_(adapter.for_));
    }
}
