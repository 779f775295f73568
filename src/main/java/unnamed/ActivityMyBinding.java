/*
 * Binds the web page layout. mapBindings walks the root view and stores each view whose id is
 * listed in viewIndexById at that slot, then the private constructor passes slots 1 to 3 to the
 * parent's fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.selvirel.whatismyipaddress.R;

import im.delight.android.webview.AdvancedWebView;

/** Binds layout activity_my; it has no binding expressions. */
public class ActivityMyBinding extends WebBinding {
    /** Slots in the bindings array: 0 is the root, then toolbar, web view and ad view. */
    public static final SparseIntArray viewIndexById = new SparseIntArray();
    static {
        viewIndexById.put(R.id.toolbar, 1);
        viewIndexById.put(R.id.webView, 2);
        viewIndexById.put(R.id.adView, 3);
    }

    public ActivityMyBinding(DataBindingComponent component, View root) {
        // 4 is the length of the bindings array: the root in slot 0 plus the three listed views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, viewIndexById));
    }

    private ActivityMyBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Toolbar) bindings[1], (AdvancedWebView) bindings[2], (AdView) bindings[3]);
        root.setTag(null);
        // Schedules a pass of executeBindings, which has nothing to set because the layout has no
        // expressions.
        requestRebind();
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
