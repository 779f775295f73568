package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared thread on which banner views are prepared.
 */
public class BackgroundExecutor {
    public static BackgroundExecutor instance;

    public final ExecutorService executorService = Executors.newSingleThreadExecutor();
}
