package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;

import com.selvirel.whatismyipaddress.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

/**
 * Tracks the value of a custom attribute of a View, read from the XML.
 * <p>
 * Each attribute has a name, a type, and a value.
 */

public class AttributeValue {
    /**
     * Name of the attribute. e.g. "Rotation"
     */
   public String name;

    /**
     * Type code: 1 int, 2 float, 3 color, 4 color drawable, 5 string,
     * 6 boolean, 7 dimension, 8 reference
     */
    public int type;

    /**
     * If the value is an int or reference this holds its value
     */
    public int intValue;

    /**
     * If the value is a float or dimension this holds its value
     */
    public float floatValue;

    /**
     * If the value is a color this holds its value
     */
    public int colorValue;

    /**
     * If the value is a string this holds its value
     */
    public String stringValue;

    /**
     * If the value is a boolean this holds its value
     */
    public boolean booleanValue;

    /**
     * True if the name is used as the setter name as is, without a "set" prefix
     */
    public boolean prefixed = false;

    /**
     * Constructs an attribute value based on the info from another attribute.
     *
     * @param source Attribute whose name and type will be used
     * @param value  new value
     */
    public AttributeValue(AttributeValue source, Object value) {
        // Only name, type and prefixed are copied from source; the value comes from the argument
        // and must match the source's type.
        this.name = source.name;
        this.type = source.type;
        this.prefixed = source.prefixed;
        setValue(value);
    }

    /**
     * Constructs an attribute value with the given name, type, and value.
     *
     * @param name  Name
     * @param type  type (e.g. int, float, reference)
     * @param value The new value, must be of the correct class (int, float, etc)for the type attribute.
     */
    public AttributeValue(String name, int type, Object value, boolean prefixed) {
        // setValue casts value to the class for type, so a wrong class throws ClassCastException
        // and a null for a primitive type throws NullPointerException on unboxing.
        this.name = name;
        this.type = type;
        this.prefixed = prefixed;
        setValue(value);
    }

    /**
     * parses the custom attributes inline in the layout
     */
    public static void parseAttributes(Context context, XmlPullParser parser, HashMap<String, AttributeValue> hashMap) {
        // Each attribute read overwrites what came before, so if several value attributes are set,
        // the last one read decides both value and type.
        String name = null;
        int type = 0;
        boolean prefixed = false;
        Object value = null;

        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableAttrs.customAttribute);
        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.CustomAttribute_attributeName) {
                // attribute name, first letter capitalized
                name = a.getString(attr);
                // The guard keeps an empty name as is instead of failing on charAt(0); "rotation"
                // becomes "Rotation", later used as setRotation.
                if ((name != null) && (name.length() > 0)) {
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (attr == R.styleable.CustomAttribute_methodName) {
                // setter name used as is
                name = a.getString(attr);
                // Stays true even if attributeName is read afterwards and replaces the name.
                prefixed = true;
            } else if (attr == R.styleable.CustomAttribute_customBoolean) {
                value = a.getBoolean(attr, false);
                type = 6;
            } else if (attr == R.styleable.CustomAttribute_customColorValue) {
                type = 3;
                value = a.getColor(attr, 0);
            } else if (attr == R.styleable.CustomAttribute_customColorDrawableValue) {
                type = 4;
                value = a.getColor(attr, 0);
            } else if (attr == R.styleable.CustomAttribute_customPixelDimension) {
                float f = a.getDimension(attr, 0);
                float pix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
                type = 7;
                value = pix;
            } else if (attr == R.styleable.CustomAttribute_customDimension) {
                float f = a.getDimension(attr, 0);
                type = 7;
                value = f;
            } else if (attr == R.styleable.CustomAttribute_customFloatValue) {
                value = a.getFloat(attr, Float.NaN);
                type = 2;
            } else if (attr == R.styleable.CustomAttribute_customIntegerValue) {
                value = a.getInteger(attr, -1);
                type = 1;
            } else if (attr == R.styleable.CustomAttribute_customStringValue) {
                value = a.getString(attr);
                type = 5;
            } else if (attr == R.styleable.CustomAttribute_customReference) {
                // A value that is not a resource reference gives -1 here and is read again as a
                // plain integer; -1 remains when neither applies.
                int id = a.getResourceId(attr, -1);
                if (id == -1) {
                    id = a.getInt(attr, -1);
                }
                value = id;
                type = 8;
            }
        }

        // At most one entry per parse, and only with both a name and a value. Primitive results
        // are boxed and never null, so only a missing name or a null string drops the entry. An
        // entry with the same name is replaced.
        if (name != null && value != null) {
            hashMap.put(name, new AttributeValue(name, type, value, prefixed));
        }
        a.recycle();
    }

    /**
     * set the attributes based on the hashmap
     *
     * @param view
     * @param mHashMap a container for the attributes or properties
     */
    public static void applyAttributes(View view, HashMap<String, AttributeValue> mHashMap) {
        // getMethod finds only public methods, inherited ones included, and needs the exact
        // parameter type each case names.
        Class<? extends View> aClass = view.getClass();
        Method method;
        Iterator<String> iterator = mHashMap.keySet().iterator();

        String uCaseAttrName;
        while (iterator.hasNext()) {
            String s = iterator.next();
            AttributeValue attr = mHashMap.get(s);
            // The setter name comes from the map key, not attr.name: key "Rotation" gives
            // "setRotation", while a prefixed key is used unchanged.
            uCaseAttrName = attr.prefixed ? s : ("set" + s);

            // A reflection failure for one attribute is only printed; the loop goes on with the
            // next attribute.
            try {
                // Branches on the same purified code as setValue, so both switches must keep
                // matching case labels; a code with no case sets nothing.
                switch (StyleIndices.purify(attr.type)) {
                    case 5: // boolean
                        method = aClass.getMethod(uCaseAttrName, boolean.class);
                        method.invoke(view, attr.booleanValue);
                        break;
                    case 2: // color
                        method = aClass.getMethod(uCaseAttrName, int.class);
                        method.invoke(view, attr.colorValue);
                        break;
                    case 3: // color drawable
                        method = aClass.getMethod(uCaseAttrName, Drawable.class);
                        // A new ColorDrawable on every call, so no two views share one drawable
                        // instance.
                        ColorDrawable drawable = new ColorDrawable();
                        drawable.setColor(attr.colorValue);
                        method.invoke(view, drawable);
                        break;
                    case 6: // dimension
                        method = aClass.getMethod(uCaseAttrName, float.class);
                        method.invoke(view, attr.floatValue);
                        break;
                    case 1: // float
                        method = aClass.getMethod(uCaseAttrName, float.class);
                        method.invoke(view, attr.floatValue);
                        break;
                    case 0: // int
                        method = aClass.getMethod(uCaseAttrName, int.class);
                        method.invoke(view, attr.intValue);
                        break;
                    case 7: // reference
                        method = aClass.getMethod(uCaseAttrName, int.class);
                        method.invoke(view, attr.intValue);
                        break;
                    case 4: // string
                        method = aClass.getMethod(uCaseAttrName, CharSequence.class);
                        method.invoke(view, attr.stringValue);
                }

            } catch (NoSuchMethodException e) {
                // no setter with this name
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // the setter threw
                e.printStackTrace();
            }
        }
    }

    /**
     * set the value of the property or attribute. Works with different data types.
     *
     * @param value
     */
    public void setValue(Object value) {
        // The cast must match the class the caller passed: Boolean, Integer, Float or String.
        // Dimension and float share floatValue, int and reference share intValue, and both colour
        // kinds share colorValue.
        switch (StyleIndices.purify(type)) {
            case 5: // boolean
                booleanValue = (boolean) value;
                break;
            case 3: // color drawable
            case 2: // color
                colorValue = (int) value;
                break;
            case 6: // dimension
                floatValue = (float) value;
                break;
            case 1: // float
                floatValue = (float) value;
                break;
            case 0: // int
                intValue = (int) value;
                break;
            case 7: // reference
                intValue = (int) value;
                break;
            case 4: // string
                stringValue = (String) value;
                break;
        }
    }
}
