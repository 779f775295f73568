/*
 * Each constructor takes the SpeedTest from a loader; the task form goes through the task's outer
 * loader. A click starts the test again through SpeedTest.startTest.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTestLoader;

/**
 * The retry button of the fail page: runs the init flow again, once.
 */
public class RetryClickListener implements View.OnClickListener {
    public final SpeedTest speedTest;
    public final Button button;

    public RetryClickListener(SpeedTestLoader loader, Button button) {
        this.speedTest = loader.speedTest;
        this.button = button;
    }

    public RetryClickListener(SpeedTestLoader.Task task, Button button) {
        this(task.outer, button);
    }

    @Override
    public void onClick(View view) {
        SpeedTest.startTest(speedTest);
        // Detaching the listener after the first click makes later taps do nothing.
        button.setOnClickListener(null);
    }
}
