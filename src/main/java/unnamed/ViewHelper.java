package unnamed;

import androidx.core.view.ViewCompat;

/** The view helpers are ViewCompat's statics (isLaidOut, getTransitionName, setElevation, setBackground). */
public class ViewHelper extends ViewCompat {
}
