package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Method;

/** Suppresses a parent's layout passes while its children's bounds are animated. */
public final class TransitionSuppressor {

    public static void setSuppressed(ViewGroup parent, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            parent.suppressLayout(suppress);
            return;
        }
        // Below API 29 the same method exists but is hidden.
        try {
            // If the hidden method cannot be reached, the call does nothing and layout is not
            // suppressed.
            Method method = ViewGroup.class.getDeclaredMethod("suppressLayout", boolean.class);
            method.invoke(parent, suppress);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
