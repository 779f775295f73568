package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

public class ColorStateHelper {
   /**
    * Each thread gets its own TypedValue, reused across calls.
    */
   public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<TypedValue>();
   public static final int[] disabledStateSet = new int[]{-android.R.attr.state_enabled};
   public static final int[] focusedStateSet = new int[]{android.R.attr.state_focused};
   public static final int[] pressedStateSet = new int[]{android.R.attr.state_pressed};
   public static final int[] checkedStateSet = new int[]{android.R.attr.state_checked};
   public static final int[] emptyStateSet = new int[0];
   /**
    * One-element attribute array reused by resolveColor and resolveColorStateList, filled just
    * before each lookup.
    */
   public static final int[] tempStateSet = new int[1];

   /**
    * Resolves the color of the given theme attribute.
    *
    * @param context       the context
    * @param themeAttrId   the theme attr id
    * @return the color
    */
   public static int resolveColor(Context context, int themeAttrId) {
      tempStateSet[0] = themeAttrId;

      TypedArray a = context.obtainStyledAttributes(null, tempStateSet);
      try {
         // Returns 0 when the theme does not set the attribute. The array is recycled in every
         // case.
         return a.getColor(0, 0);
      } finally {
         a.recycle();
      }
   }

   /**
    * Get a disabled color.
    *
    * @param context         context
    * @param themeAttrId     theme attr id
    * @return the color
    */
   public static int getDisabledColor(final Context context, int themeAttrId) {
      ColorStateList baseColor = ColorStateHelper.resolveColorStateList(context, themeAttrId);
      // A stateful list already defines a disabled color; the default color is used if no entry
      // matches.
      if (baseColor != null && baseColor.isStateful()) {
         return baseColor.getColorForState(disabledStateSet, baseColor.getDefaultColor());
      }
      // set up a cache for the theme attribute in TypedValues
      TypedValue disabledAlpha = ColorStateHelper.typedValueCache.get();
      if (disabledAlpha == null) {
         disabledAlpha = new TypedValue();
         ColorStateHelper.typedValueCache.set(disabledAlpha);
      }
      // try to resolve the disabledAlpha attribute for the theme
      context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, disabledAlpha, true);
      float alpha = disabledAlpha.getFloat();
      // get the base color and adjust the alpha
      int baseColorResolved = ColorStateHelper.resolveColor(context, themeAttrId);
      // The base alpha is scaled by disabledAlpha. For example, alpha 255 with 0.5 gives
      // round(127.5) = 128.
      return ColorUtils.setAlphaComponent(baseColorResolved, Math.round(Color.alpha(baseColorResolved) * alpha));
   }

   /**
    * Resolve a {@link ColorStateList} for the given attribute, loading it through
    * {@link ColorStateListLoader} when it refers to a resource.
    * <p>
    * @param context             the context
    * @param resId               resource id
    */
   public static ColorStateList resolveColorStateList(Context context, int resId) {
      tempStateSet[0] = resId;

      TypedArray a = context.obtainStyledAttributes(null, tempStateSet);
      try {
         if (a.hasValue(0)) {
            // A resource reference is tried through the loader first. Otherwise, or on a null
            // load, the platform parse is used, which may return null.
            int androidRes = a.getResourceId(0, 0);
            if (androidRes != 0) {
               ColorStateList csl = AppCompatResources.getColorStateList(context, androidRes);
               if (csl != null) {
                  return csl;
               }
            }
         }
         return a.getColorStateList(0);
      } finally {
         a.recycle();
      }
   }

   // Checks whether the theme defines the expected attribute; the outcome is not used.
   public static void verifyViewAttributes(View view, Context context) {
      // The array is recycled even if the check throws.
      final TypedArray typedArray = context.obtainStyledAttributes(StyleableIds.themeAttrs);
      try {
         if (!typedArray.hasValue(androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar)) {
            view.getClass().toString();
         }
      } finally {
         typedArray.recycle();
      }
   }
}
