/*
 * Forwards touches that land outside a dialog's content area to the dialog as outside touches,
 * while leaving touches inside the content unhandled. The content bounds are shifted by the left
 * and top insets given at construction. On API levels below 28, the forwarded event is also moved
 * to a point beyond the window's touch slop.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public final Dialog dialog;

    public OutsideTouchListener(Dialog dialog, Rect inset) {
        this.dialog = dialog;
        this.insetLeft = inset.left;
        this.insetTop = inset.top;

        ViewConfiguration viewConfiguration = ViewConfiguration.get(dialog.getContext());
        // The scaled window touch slop is used later to place the forwarded event just beyond this
        // margin.
        this.touchSlop = viewConfiguration.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final View decor = v.findViewById(android.R.id.content);

        float x = event.getX();
        float y = event.getY();
        // The insets shift the content bounds; for example, an inset left of 16 with content at
        // left 0 and width 300 gives a horizontal range of 16 to 316.
        int decorLeft = decor.getLeft() + insetLeft;
        int decorRight = decorLeft + decor.getWidth();
        int decorTop = decor.getTop() + insetTop;
        int decorBottom = decorTop + decor.getHeight();

        RectF decorRect = new RectF(decorLeft, decorTop, decorRight, decorBottom);
        // Touches inside the dialog content are not handled here
        if (decorRect.contains(x, y)) {
            return false;
        }

        // The forwarded event is a copy, so changing its action and location leaves the original
        // event untouched.
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Report the release as a touch outside the dialog
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < 28) {
            // Re-target the shifted touch event and hit-test the window's dialogs
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            // Moving the event to -(slop + 1) on both axes puts it more than the slop outside the
            // window; with a slop of 16 this is (-17, -17).
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        v.performClick();
        // The touch is reported as consumed only if the dialog handled the forwarded event.
        return dialog.onTouchEvent(outsideEvent);
    }
}
