/*
 * Holds the settings and transfer counters of one connection task and starts a ConnectionThread
 * for it from the constructor. Subclasses receive output through onResult.
 */
package unnamed;

public abstract class AbstractConnectionTask {
    public boolean closed = false;
    public String server;
    public int chunkSizeMiB;
    public String restartPolicy = "attempt-restart";
    public int connectTimeout;
    public int soTimeout;
    public int bufferSize;
    public int maxCount;

    public long bytesTransferred = 0;
    public long endTime = 0;

    public String path;
    public ConnectionHandle handle;
    public Logger callback = null;
    public OverlayController logger;

    public abstract void onResult(String output);

    public AbstractConnectionTask(String server, String path, int chunkSizeMiB, String restartPolicy,
                                  int connectTimeout, int soTimeout, int bufferSize, int maxCount, OverlayController logger) {
        this.server = server;
        this.path = path;
        this.chunkSizeMiB = chunkSizeMiB;
        this.restartPolicy = restartPolicy;
        this.connectTimeout = connectTimeout;
        this.soTimeout = soTimeout;
        this.bufferSize = bufferSize;
        this.maxCount = maxCount;
        this.logger = logger;
        // The thread starts only after every field here is set, but before any subclass
        // constructor body runs. Subclass fields may therefore still be unset if the thread reads
        // them early.
        new ConnectionThread(this).start();
    }
}
