package unnamed;

import android.os.CancellationSignal;

/** Runs a task producing T; cancelling job stops it. */
public class TaskRunner<T> {
    /**
     * There is one signal per runner, and once cancelled it stays cancelled.
     */
    public final CancellationSignal job = new CancellationSignal();
}
