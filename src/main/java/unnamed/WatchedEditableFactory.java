/*
 * Editable factory that builds editables through emoji2's SpannableBuilder tied to the platform's
 * DynamicLayout$ChangeWatcher class when that class was found, and falls back to the default
 * factory otherwise.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * DynamicLayout --> ChangeWatcher
 */
public final class WatchedEditableFactory extends Editable.Factory {

    public static volatile Editable.Factory instance;
    public static final Object lock = new Object();
    public static Class<?> changeWatcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        Class<?> changeWatcherClass = WatchedEditableFactory.changeWatcherClass;
        return changeWatcherClass != null ? SpannableBuilder.create(changeWatcherClass, source) : super.newEditable(source);
    }

    @SuppressLint("PrivateApi")
    public WatchedEditableFactory() {
        try {
            // The class is loaded without being initialised; any failure is swallowed, leaving the
            // static field unchanged, and a successful lookup writes the field shared by all
            // instances.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatchedEditableFactory.class.getClassLoader());
        } catch (Throwable t) {
        }
    }
}
