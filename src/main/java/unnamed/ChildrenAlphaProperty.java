/*
 * Exposes the alpha shared by a ViewGroup's children as an animatable Float property. The value is
 * kept in a view tag, so get returns whatever set last stored. Set applies it only to the children
 * present at that moment.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.selvirel.whatismyipaddress.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    @Override
    public Float get(ViewGroup object) {
        Float value = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group whose alpha was never set through this property reads as fully opaque, 1.0.
        return value != null ? value : 1.0F;
    }

    // Remembers the alpha in a tag and applies it to every direct child.
    @Override
    public void set(ViewGroup object, Float value) {
        float alpha = value;
        object.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
        int count = object.getChildCount();
        for (int i = 0; i < count; i++) {
            object.getChildAt(i).setAlpha(alpha);
        }
    }

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }
}
