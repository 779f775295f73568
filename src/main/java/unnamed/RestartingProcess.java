package unnamed;

public abstract class RestartingProcess {
    public String address;
    public String name;
    public int pollInterval;
    public int retryDelay;
    public int maxRetries = 10;
    public String restartLabel = "attempt-restart";
    public int initialDelay;
    public int timeout;
    public Logger logger = null;
    public ProcessContext listener;
    public OverlayController store;

    public abstract void onMessage(String str);

    public abstract void run();

    public abstract boolean waitFor(long j);

    public RestartingProcess(String name, String address, int maxRetries, String restartLabel, int initialDelay, int timeout, int retryDelay, int pollInterval, OverlayController store) {
        this.name = name;
        this.address = address;
        // At least one retry is allowed: zero or negative maxRetries becomes 1.
        this.maxRetries = maxRetries < 1 ? 1 : maxRetries;
        this.restartLabel = restartLabel;
        this.initialDelay = initialDelay;
        this.timeout = timeout;
        this.retryDelay = retryDelay;
        this.pollInterval = pollInterval;
        this.store = store;
        // Each instance starts its own MonitorThread during construction, before listener is set
        // and while logger is still null.
        new MonitorThread(this).start();
    }
}
