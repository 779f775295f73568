/*
 * Puts an accessibility hint on a host view that names the picker mode a toggle would switch to,
 * taken from the calendar's string resources.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.selvirel.whatismyipaddress.R;

public class ToggleAccessibilityDelegate extends AccessibilityDelegateCompat {
  public final com.google.android.material.datepicker.a calendar;


  public ToggleAccessibilityDelegate(com.google.android.material.datepicker.a calendar) {
    this.calendar = calendar;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(
      View host, AccessibilityNodeInfoCompat info) {
    // The base call runs first so the default node information is in place before the hint is set
    // on top of it.
    super.onInitializeAccessibilityNodeInfo(host, info);
    String toggleDescription;
    // Recomputed on every initialization, so the hint follows the day grid's current visibility:
    // visible offers year selection, otherwise day selection.
    if (this.calendar.dayFrame.getVisibility() == View.VISIBLE) {
      toggleDescription =
          this.calendar.getString(R.string.mtrl_picker_toggle_to_year_selection);
    } else {
      toggleDescription = this.calendar.getString(R.string.mtrl_picker_toggle_to_day_selection);
    }
    info.setHintText(toggleDescription);
  }
}
