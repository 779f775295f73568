/*
 * Empty FragmentManager subclass that adds no behavior of its own.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public class AppFragmentManager extends FragmentManager {
}
