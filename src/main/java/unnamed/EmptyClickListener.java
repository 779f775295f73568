/*
 * A stateless click listener that ignores every click; the single INSTANCE can be shared.
 */
package unnamed;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
        // Does nothing.
    }
}
