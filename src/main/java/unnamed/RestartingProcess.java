package unnamed;

public abstract class RestartingProcess {
    public String path;
    public String server;
    public int pollInterval;
    public int retryDelay;
    public int pingCount = 10;
    public String errorHandlingMode = "attempt-restart";
    public int connectTimeout;
    public int soTimeout;
    public Logger logger = null;
    public ProcessContext connection;
    public OverlayController log;

    public abstract void onError(String str);

    public abstract void onDone();

    public abstract boolean onPong(long ns);

    public RestartingProcess(String server, String path, int pingCount, String errorHandlingMode, int connectTimeout, int soTimeout, int retryDelay, int pollInterval, OverlayController log) {
        this.server = server;
        this.path = path;
        // At least one ping is sent: zero or negative pingCount becomes 1.
        this.pingCount = pingCount < 1 ? 1 : pingCount;
        this.errorHandlingMode = errorHandlingMode;
        this.connectTimeout = connectTimeout;
        this.soTimeout = soTimeout;
        this.retryDelay = retryDelay;
        this.pollInterval = pollInterval;
        this.log = log;
        // Each instance starts its own MonitorThread during construction, before connection is set
        // and while logger is still null.
        new MonitorThread(this).start();
    }
}
