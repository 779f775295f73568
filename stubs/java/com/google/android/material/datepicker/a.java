// Stands in for material's MaterialCalendar as a shrunk build names it ("a"): the members its
// month scroll listener and month toggle delegate use, which are private in the real class.
package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class a extends Fragment {
    /** The month list. */
    public RecyclerView recyclerView;
    /** The day grid; visible while days (not years) are shown. */
    public View dayFrame;
    /** The month shown. */
    public B.MonthRef currentMonth;

    public LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) recyclerView.getLayoutManager();
    }
}
