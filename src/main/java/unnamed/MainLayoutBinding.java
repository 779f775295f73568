package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds layout main, which has no views to bind and no binding expressions.
 */
public class MainLayoutBinding extends ViewDataBinding {

    public MainLayoutBinding(DataBindingComponent component, View root) {
        // No local field observers, since the layout has no expressions.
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
