// Stand-in for the data binding runtime's base-adapters mapper (androidx.databinding is not served
// here): it knows no layout.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import unnamed.aa;
import unnamed.z9;

public class DataBinderMapperImpl extends z9 {
    @Override
    public ViewDataBinding if__2(aa component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding for_(aa component, View[] views, int layoutId) {
        return null;
    }
}
