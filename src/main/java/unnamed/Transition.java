package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

/**
 * A transition that lists its running animators, as androidx's Transition does in its
 * package-private mCurrentAnimators; {@link LayoutAnimatorListener} keeps the list up to date.
 */
public abstract class Transition extends androidx.transition.Transition {
    /**
     * Only LayoutAnimatorListener keeps this list current; nothing here adds or removes entries.
     */
    public final ArrayList<Animator> currentAnimators = new ArrayList<>();
}
