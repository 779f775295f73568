/*
 * Holds a single state object whose type is chosen by kind: 1 an ArrayDeque, 2 a HashMap, 5 a
 * main-looper Handler, 6 a String, and any other number a HashSet. The ViewGroup constructor
 * instead stores that group's overlay with kind 3. Each method casts state to the type it needs,
 * so addView and removeView work only with the overlay, getViews only with a Set, and log only
 * with a String; a mismatched kind throws ClassCastException.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class OverlayController implements OverlayHost {

    public static volatile OverlayController sharedInstance;
    public static OverlayController fallbackInstance;
    public static OverlayController instance;
    public Object state;
    public final int kind;

    public OverlayController(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                state = new ArrayDeque();
                break;
            case 2:
                state = new HashMap();
                break;
            case 5:
                state = new Handler(Looper.getMainLooper());
                break;
            case 6:
                state = "";
                break;
            default:
                state = new HashSet();
                break;

        }
    }

    public OverlayController(ViewGroup viewGroup) {
        this.kind = 3;
        state = viewGroup.getOverlay();
    }

    @Override
    public void addView(View v) {
        ((ViewGroupOverlay) state).add(v);
    }

    /**
     * The returned wrapper is read-only but live, showing later changes to the set; the lock
     * covers only its creation.
     */
    public Set<ViewRef> getViews() {
        synchronized ((Set) state) {
            return Collections.unmodifiableSet((Set) state);
        }
    }

    @Override
    public void removeView(View v) {
        ((ViewGroupOverlay) state).remove(v);
    }

    public void log(String message) {
        synchronized (this) {
            // Appends a line of millisecond timestamp, space and message, replacing state with the
            // longer string under this object's lock.
            state = ((String) state) + System.currentTimeMillis() + " " + message + "\n";
        }
    }


}
