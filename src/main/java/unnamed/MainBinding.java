package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.selvirel.whatismyipaddress.R;

public class MainBinding extends ActivityMainBinding {

    /**
     * Slot numbers in the bindings array read by the private constructor: 2 is the toolbar, 3 the
     * tabs, 4 the ad view. Slots 0 and 1 hold the two root layouts.
     */
    public static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.toolbar, 2);
        viewIndexById.put(R.id.tabs, 3);
        viewIndexById.put(R.id.adView, 4);
    }
    /**
     * -1 sets every bit, so a new binding counts as dirty until the constructor narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public MainBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array, which covers slots 0 to 4 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, viewIndexById));
    }

    private MainBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AdView) bindings[4]
                , (TabLayout) bindings[3]
                , (Toolbar) bindings[2]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        ((CoordinatorLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // A single dirty bit is left set before requestRebind() is called.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nothing is bound here; only the dirty flags are cleared.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    /**
     * Returns true if any binding expressions are invalid, false if not.
     *
     * @return True if the binding is invalidated, false otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial 0x1 left by the constructor, until
            // executeBindings() clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
