/*
 * Forwards every argument unchanged to ToastFactory.makeToast and returns the toast it makes;
 * nothing is checked or altered here.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

/**
 * Another name for ToastFactory's custom toast.
 */
public class MessageBuilder {

    public static Toast build(Context context, CharSequence message, Drawable icon, int tintColor,
                              int textColor, int duration, boolean withIcon, boolean shouldTint) {
        return ToastFactory.makeToast(context, message, icon, tintColor, textColor, duration, withIcon, shouldTint);
    }
}
