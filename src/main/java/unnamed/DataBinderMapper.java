package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * The data-binding mapper: builds the binding of an inflated layout; collectDependencies lists the
 * mappers of the libraries this one depends on.
 */
public abstract class DataBinderMapper {
    /**
     * No dependencies by default; a mapper whose bindings come from other libraries overrides this
     * to list their mappers.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /**
     * The same, for a layout inflated into several root views.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);
}
