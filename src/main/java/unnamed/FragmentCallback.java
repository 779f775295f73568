/*
 * Single-method callback that receives a FragmentManager together with a Fragment; implementers
 * decide what to do with them.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentCallback {

    void onFragmentAttached(FragmentManager fm, Fragment fs);
}
