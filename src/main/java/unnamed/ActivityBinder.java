package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.selvirel.whatismyipaddress.DataBinderMapperImpl;

/**
 * Sets an activity's content to a data-binding layout and returns the layout's binding.
 */
public class ActivityBinder {
    public static ViewDataBinding setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        // setContentView inflates the layout into android.R.id.content, so that view's first child
        // is the layout's root.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return new DataBinderMapperImpl().getDataBinder(null, content.getChildAt(0), layoutId);
    }
}
