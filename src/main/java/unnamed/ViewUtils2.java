package unnamed;

import android.os.Build;
import android.view.View;

/** Sets a view's four edges at once, as the platform's setLeftTopRightBottom does from API 29. */
public final class ViewUtils2 {

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.setLeftTopRightBottom(left, top, right, bottom);
        } else {
            // Below API 29 the four setters run one after another, each updating the view on its
            // own.
            view.setLeft(left);
            view.setTop(top);
            view.setRight(right);
            view.setBottom(bottom);
        }
    }
}
