package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds layout activity_main, which holds the same views in the same slots as main0; it has no
 * binding expressions.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    public ActivityMainBindingImpl(DataBindingComponent component, View root) {
        // Five slots laid out by MainBinding.viewIndexById, because this layout uses the same ids
        // as main0.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, MainBinding.viewIndexById));
    }

    private ActivityMainBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 2, 3 and 4 hold the toolbar, tabs and ad view; no fields are observed.
        super(component, root, 0, (AdView) bindings[4], (TabLayout) bindings[3], (Toolbar) bindings[2]);
        // Clears the layout tag on the root once its views are mapped.
        root.setTag(null);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
