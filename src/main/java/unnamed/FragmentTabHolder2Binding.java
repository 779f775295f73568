package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds layout fragment_tab_holder_2, which has no views to bind and no binding expressions.
 */
public class FragmentTabHolder2Binding extends ViewDataBinding {

    public FragmentTabHolder2Binding(DataBindingComponent component, View root) {
        // No local field observers, since the layout has no expressions to watch.
        super(component, root, 0);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can become pending without expressions.
        return false;
    }
}
