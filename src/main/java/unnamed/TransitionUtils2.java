package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import com.selvirel.whatismyipaddress.R;

public final class TransitionUtils2 {

   /**
    * Returns {@code true} if the view is a transition group.
    *
    * <p>Below API 21, a view counts as a group if it is tagged with {@code tag_transition_group},
    * has a background or has a transition name.
    */
   public static boolean isTransitionGroupCompat(ViewGroup viewGroup) {
      // From API 21 the platform answers directly and the fallbacks below are skipped.
      if (Build.VERSION.SDK_INT >= 21) {
         return viewGroup.isTransitionGroup();
      }
      // A missing tag reads as null and counts as not tagged.
      Boolean taggedIsTransitionGroup = (Boolean) viewGroup.getTag(R.id.tag_transition_group);
      return (taggedIsTransitionGroup != null && taggedIsTransitionGroup)
              || viewGroup.getBackground() != null
              || ViewHelper.getTransitionName(viewGroup) != null;
   }
}
