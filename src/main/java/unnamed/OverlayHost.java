package unnamed;

import android.view.View;

/** Something views can be drawn over: a view group's overlay. */
public interface OverlayHost {
    void addView(View view);

    void removeView(View view);
}
