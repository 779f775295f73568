/*
 * Runnable that pushes one speed-test sample into the UI. A direction of 0 updates the download
 * text, gauge and progress bar; any other value updates the upload ones. Because it touches views,
 * it must run on the main thread.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.GaugeView;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;

public final class SpeedUpdateTask implements Runnable {


    /**
     * Selects the view set: 0 means download, anything else upload.
     */
    public final int direction;

    public SpeedUpdateTask(MainScreen owner,
                                 double progress,
                                 double speed,
                                 int direction
    ) {
        this.direction = direction;
        this.owner = owner;
        this.progress = progress;
        this.speed = speed;
    }

    public final
    MainScreen owner;

    public final double progress;

    public final double speed;

    @Override
    public final void run() {
        switch (this.direction) {
            case 0:
                {
                    // A progress of exactly zero shows "..." and a gauge of 0. Otherwise the text
                    // and gauge come from the speed-test screen's formatter and score. Progress is
                    // scaled by 100 and truncated, so 0.456 sets the bar to 45.
                    final MainScreen activity = owner;
                    double progress = this.progress;
                    double speed = this.speed;
                    ((TextView) activity.speedTest.findViewById(R.id.dlText)).setText(progress != 0.0D ?
                            activity.speedTest.formatSpeed(speed) : "...");
                    GaugeView speedometer = (GaugeView) activity.speedTest.findViewById(R.id.dlGauge);
                    speedometer.setValue(progress != 0.0D ? SpeedTest.computeScore(activity.speedTest, speed) : 0);
                    ((ProgressBar) activity.speedTest.findViewById(R.id.dlProgress)).
                            setProgress((int) (progress * 100.0D));
                    return;
                }
            // Same steps as the download case, applied to the upload views.
            default:
                {
                    final MainScreen activity = owner;
                    double progress = this.progress;
                    double speed = this.speed;
                    ((TextView) activity.speedTest.findViewById(R.id.ulText)).setText(progress != 0.0D ?
                            activity.speedTest.formatSpeed(speed) : "...");
                    final GaugeView speedometer = (GaugeView) activity.speedTest.findViewById(R.id.ulGauge);
                    speedometer.setValue(progress != 0.0D ? SpeedTest.computeScore(activity.speedTest, speed) : 0);
                    ((ProgressBar) activity.speedTest.findViewById(R.id.ulProgress)).
                            setProgress((int) (progress * 100.0D));
                    return;
                }
        }
    }


}
