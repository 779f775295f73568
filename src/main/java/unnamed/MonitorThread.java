package unnamed;

import java.io.IOException;

/**
 * The loop of a ping stream: pingCount pings to one server. Each answer's time goes to onPong,
 * which returns false to stop early; the end goes to onDone(). A failed ping is tried once more
 * unless the error handling mode is "fail"; a second failure in a row goes to onError.
 */
public class MonitorThread extends Thread {
    public final RestartingProcess process;

    public MonitorThread(RestartingProcess process) {
        this.process = process;
        // Daemon, so a running stream does not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        RestartingProcess p = process;
        // The connection is opened on this thread and stored on the process.
        p.connection = new ProcessContext(p.server, p.connectTimeout, p.soTimeout);
        // A pingCount of 0 or less still sends one ping, since the count is only checked after a
        // pong.
        int left = p.pingCount, failures = 0;
        while (true) {
            try {
                long ns = p.connection.ping(p.path);
                // Reset on success, so only two failures in a row end the stream.
                failures = 0;
                if (!p.onPong(ns) || --left <= 0) {
                    p.onDone();
                    return;
                }
            } catch (IOException e) {
                p.log.log("ping " + p.server + ": " + e);
                // failures > 1 means the second failure in a row.
                if ("fail".equals(p.errorHandlingMode) || ++failures > 1) {
                    p.onError(e.toString());
                    return;
                }
            }
        }
    }
}
