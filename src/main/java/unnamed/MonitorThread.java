package unnamed;

import java.io.IOException;

/**
 * The loop of a ping stream: maxRetries pings to one server. Each answer's time goes to waitFor,
 * which returns false to stop early; the end goes to run(). A failed ping is tried once more
 * unless the restart label is "fail"; a second failure in a row goes to onMessage.
 */
public class MonitorThread extends Thread {
    public final RestartingProcess process;

    public MonitorThread(RestartingProcess process) {
        this.process = process;
        setDaemon(true);
    }

    @Override
    public void run() {
        RestartingProcess p = process;
        p.listener = new ProcessContext(p.name, p.initialDelay, p.timeout);
        int left = p.maxRetries, failures = 0;
        while (true) {
            try {
                long ns = p.listener.ping(p.address);
                failures = 0;
                if (!p.waitFor(ns) || --left <= 0) {
                    p.run();
                    return;
                }
            } catch (IOException e) {
                p.store.log("ping " + p.name + ": " + e);
                if ("fail".equals(p.restartLabel) || ++failures > 1) {
                    p.onMessage(e.toString());
                    return;
                }
            }
        }
    }
}
