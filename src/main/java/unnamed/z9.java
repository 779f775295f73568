package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * The data-binding mapper: builds the binding of an inflated layout; do__2 lists the mappers of
 * the libraries this one depends on.
 */
public abstract class z9 {
    public List<z9> do__2() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding if__2(aa component, View view, int layoutId);

    public abstract ViewDataBinding for_(aa component, View[] views, int layoutId);
}
