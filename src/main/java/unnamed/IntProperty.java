package unnamed;

import android.util.Property;

public abstract class IntProperty<T> extends Property {

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    /**
     * A type-specific variant of {@link #set(Object, Object)} for values of type <code>int</code>.
     */
    abstract public void setValue(T object, int value);

    /**
     * A null value throws NullPointerException on unboxing, and a non-Integer throws
     * ClassCastException.
     */
    @Override public void set(Object object, Object value) {
        setValue((T) object, (Integer) value);
    }
}
