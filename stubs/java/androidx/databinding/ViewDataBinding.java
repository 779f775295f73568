// Stand-in for the data binding runtime's ViewDataBinding (androidx.databinding is not served
// here), with the members the app's bindings call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    public final View root;

    /**
     * bindingComponent and localFieldCount are ignored here; the library's ViewDataBinding keeps
     * both.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /**
     * Maps the inflated views to binding slots: the root tagged "layout/<name>_0" and views tagged
     * "binding_N" go to the number after the last '_'; other views to the slot their id has in
     * viewIdToIndex. The first view found for a slot keeps it.
     */
    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings, SparseIntArray viewIdToIndex) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewIdToIndex);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewIdToIndex) {
        String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
        int index = tag.startsWith("layout/") || tag.startsWith("binding_")
                ? Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1))
                : viewIdToIndex == null ? -1 : viewIdToIndex.get(view.getId(), -1);
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                mapBindings(((ViewGroup) view).getChildAt(i), bindings, viewIdToIndex);
            }
        }
    }

    /** Applies the binding expressions to the views. */
    public abstract void executeBindings();

    /** Whether any binding expression is still to be applied. */
    public abstract boolean hasPendingBindings();

    /** The pending bindings run on the root's next turn of the main looper. */
    public void requestRebind() {
        root.post(() -> {
            if (hasPendingBindings()) {
                executeBindings();
            }
        });
    }
}
