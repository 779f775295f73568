package unnamed;

public abstract class AbstractConnectionTask {
    public boolean closed = false;
    public String host;
    public int port;
    /**
     * Always replaced by the constructor argument.
     */
    public String restartPolicy = "attempt-restart";
    public int retryCount;
    public int timeout;
    public int bufferSize;
    public int maxCount;

    public long startTime = 0;
    public long endTime = 0;

    public String address;
    public ConnectionHandle owner;
    public Logger callback = null;
    public OverlayController logger;

    public abstract void onResult(String output);

    public AbstractConnectionTask(String host, String address, int port, String restartPolicy,
                                  int retryCount, int timeout, int bufferSize, int maxCount, OverlayController logger) {
        this.host = host;
        this.address = address;
        this.port = port;
        this.restartPolicy = restartPolicy;
        this.retryCount = retryCount;
        this.timeout = timeout;
        this.bufferSize = bufferSize;
        this.maxCount = maxCount;
        this.logger = logger;
        // The thread starts last, after every field above is set. It still starts before any
        // subclass constructor body runs.
        new ConnectionThread(this).start();
    }
}
