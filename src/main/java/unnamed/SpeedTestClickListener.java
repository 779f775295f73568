/*
 * Click handler that starts the speed test held by its MainScreen and then removes itself from the
 * button. Both branches of kind do the same work.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;

public final  class SpeedTestClickListener implements View.OnClickListener
{
   public final int kind;
   public final MainScreen tester;
   public final Button button;

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0: {
         MainScreen screen = this.tester;
         Button clicked = this.button;
         SpeedTest.startTest(screen.speedTest);
         // Clearing the listener after starting means later taps on this button do not start
         // another test.
         clicked.setOnClickListener(null);
         break;
      }
      default: {
         MainScreen screen = this.tester;
         Button clicked = this.button;
         SpeedTest.startTest(screen.speedTest);
         clicked.setOnClickListener(null);
      }
      }

   }

   public SpeedTestClickListener(MainScreen tester, Button button, int kind) {
      this.kind = kind;
      this.tester = tester;
      this.button = button;
   }
}
