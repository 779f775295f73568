package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds layout main, which has no views to bind and no binding expressions.
 */
public class MainLayoutBinding extends ViewDataBinding {

    public MainLayoutBinding(aa component, View root) {
        super(component, root, 0);
    }

    @Override
    public void do__2() {
    }

    @Override
    public boolean for_() {
        return false;
    }
}
