/*
 * Process-wide static slots for a LayoutTransition, a reflected Method and Field, and two flags,
 * with no logic of its own.
 */
package unnamed;

import android.animation.LayoutTransition;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LayoutTransitionHelper {
    public static Method cachedMethod;
    public static boolean fieldFetched;
    public static LayoutTransition transition;
    public static boolean methodFetched;
    public static Field cachedField;
}
