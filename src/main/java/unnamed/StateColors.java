/*
 * Color-state helpers: fixed state-set arrays, a color lookup that strengthens alpha on API 21 and
 * above, a check that a state set is enabled and active, and a null-safe pass-through for color
 * state lists.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import androidx.core.graphics.ColorUtils;

public class StateColors {
   /**
    * Read once at class initialisation, and decides whether compositeColor doubles the alpha.
    */
   public static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= 21;
   /**
    * Inside this class only ENABLED_PRESSED_STATE is read, and the other arrays are left for
    * callers.
    */
   public static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};
   public static final int[] HOVERED_FOCUSED_STATE = new int[]{android.R.attr.state_hovered, android.R.attr.state_focused};
   public static final int[] FOCUSED_STATE = new int[]{android.R.attr.state_focused};
   public static final int[] HOVERED_STATE = new int[]{android.R.attr.state_hovered};
   public static final int[] SELECTED_PRESSED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
   public static final int[] SELECTED_HOVERED_FOCUSED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
   public static final int[] SELECTED_FOCUSED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_focused};
   public static final int[] SELECTED_HOVERED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered};
   public static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};
   public static final int[] ENABLED_PRESSED_STATE = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

   /**
    * Uses the list's color for the given state, falling back to its default, and a null list gives
    * 0. On API 21 and above the alpha is doubled and capped while RGB is kept, e.g. alpha 64
    * becomes 128 and 200 becomes 255.
    */
   public static int compositeColor(ColorStateList colorStateList, int[] drawableState) {
      int color = 0;
      if (colorStateList != null) {
         color = colorStateList.getColorForState(drawableState, colorStateList.getDefaultColor());
      }

      if (IS_LOLLIPOP) {
         color = ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
      }

      return color;
   }

   /**
    * True only if the set holds state_enabled and at least one of state_focused, state_pressed or
    * state_hovered; order does not matter, an empty set gives false and null throws.
    */
   public static boolean isEnabledAndActive(int[] stateSet) {
      boolean result = false;
      boolean enabled = false;
      boolean active = false;
      int[] states = stateSet;
      int length = stateSet.length;

      for(int index = 0; index < length; ++index) {
         int state = states[index];
         if (state == android.R.attr.state_enabled) {
            enabled = true;
         } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
            active = true;
         }
      }

      if (enabled && active) {
         result = true;
      }

      return result;
   }

   /**
    * A null list becomes a single fully transparent color, so callers always get a non-null list.
    * A non-null list is returned as the same object.
    */
   public static ColorStateList fixColorStateList(ColorStateList colorStateList) {
      if (colorStateList != null) {
         int sdkInt = Build.VERSION.SDK_INT;
         boolean brokenPressedState;
         if (sdkInt >= 22 && sdkInt <= 27) {
            brokenPressedState = Color.alpha(colorStateList.getDefaultColor()) == 0;
            if (brokenPressedState) {
               int pressedStateColor = colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0);
               int pressedStateAlpha = Color.alpha(pressedStateColor);
            }
         }

         return colorStateList;
      } else {
         return ColorStateList.valueOf(0);
      }
   }
}
