/*
 * Builds a toast with a custom view: a horizontal row on a rounded background, with an optional
 * icon drawn in the text colour before the message. makeToast does the building, and make and
 * createToast pass their arguments straight through to it.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Builds a toast with a tinted rounded background, an optional icon tinted with the text colour
 * and the message in the text colour.
 */
public class ToastFactory {

    public static Toast makeToast(Context context, CharSequence message, Drawable icon, int tintColor,
                                  int textColor, int duration, boolean withIcon, boolean shouldTint) {
        // Every size scales from 12 dp in pixels. At density 2 that gives 24 px side padding, 12
        // px top and bottom, a 48 px corner radius and a 48 px square icon.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(pad * 2);
        // Without shouldTint the background is a fixed opaque colour and tintColor goes unused.
        background.setColor(shouldTint ? tintColor : 0xFF323232);
        layout.setBackground(background);
        // The icon appears only when withIcon is set and an icon is given.
        if (withIcon && icon != null) {
            ImageView iconView = new ImageView(context);
            // mutate gives this drawable its own state, so the colour filter does not reach other
            // drawables loaded from the same resource.
            icon = icon.mutate();
            icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            iconView.setImageDrawable(icon);
            layout.addView(iconView, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setPadding(pad / 2, 0, 0, 0);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        return toast;
    }

    public static Toast make(Context context, CharSequence message, Drawable icon, int tintColor,
                             int textColor, int duration, boolean withIcon, boolean shouldTint) {
        return makeToast(context, message, icon, tintColor, textColor, duration, withIcon, shouldTint);
    }

    public static Toast createToast(Context context, CharSequence message, Drawable icon, int tintColor,
                                    int textColor, int duration, boolean withIcon, boolean shouldTint) {
        return makeToast(context, message, icon, tintColor, textColor, duration, withIcon, shouldTint);
    }
}
