package unnamed;

import android.view.ViewGroup;

/**
 * Names the type of view a banner request delivers, and carries the container of the screen that
 * asked, so the banner lands in that screen.
 */
public abstract class ViewTypeToken<T> {
    /**
     * Mutable. It must hold the asking screen's container when the banner arrives.
     */
    public ViewGroup container;
}
