package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import androidx.core.graphics.ColorUtils;

public class StateColors {
   public static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= 21;
   public static final int[] PRESSED_STATE = new int[]{16842919};
   public static final int[] HOVERED_FOCUSED_STATE = new int[]{16843623, 16842908};
   public static final int[] FOCUSED_STATE = new int[]{16842908};
   public static final int[] HOVERED_STATE = new int[]{16843623};
   public static final int[] SELECTED_PRESSED_STATE = new int[]{16842913, 16842919};
   public static final int[] SELECTED_HOVERED_FOCUSED_STATE = new int[]{16842913, 16843623, 16842908};
   public static final int[] SELECTED_FOCUSED_STATE = new int[]{16842913, 16842908};
   public static final int[] SELECTED_HOVERED_STATE = new int[]{16842913, 16843623};
   public static final int[] SELECTED_STATE = new int[]{16842913};
   public static final int[] ENABLED_PRESSED_STATE = new int[]{16842910, 16842919};

   /**
    * A null list yields 0. On API 21 and up the alpha is doubled and capped at 255: 64 becomes
    * 128, 200 becomes 255.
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
    * True only if the set holds 16842910 and at least one of 16842908, 16842919 or 16843623; order
    * does not matter, an empty set gives false and null throws.
    */
   public static boolean isEnabledAndActive(int[] stateSet) {
      boolean result = false;
      boolean enabled = false;
      boolean active = false;
      int[] states = stateSet;
      int length = stateSet.length;

      for(int index = 0; index < length; ++index) {
         int state = states[index];
         if (state == 16842910) {
            enabled = true;
         } else if (state == 16842908 || state == 16842919 || state == 16843623) {
            active = true;
         }
      }

      if (enabled && active) {
         result = true;
      }

      return result;
   }

   /**
    * Never returns null: a null list becomes a single-color list of 0, and a non-null list comes
    * back as the same instance.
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
