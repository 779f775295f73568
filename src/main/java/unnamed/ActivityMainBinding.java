/*
 * Declares the binding of the main screen's layout. The banner, tab strip and toolbar views are
 * handed to the constructor once and kept as final fields, so screens use them without looking the
 * views up.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

/**
 * The binding of the main screen: toolbar, tabs and banner.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final AdView adView;
    public final TabLayout tabs;
    public final Toolbar toolbar;

    protected ActivityMainBinding(BindingComponent component, View root, int localFieldCount,
                                  AdView adView, TabLayout tabs, Toolbar toolbar) {
        // localFieldCount is how many observable fields the binding watches.
        super(component, root, localFieldCount);
        this.adView = adView;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }
}
