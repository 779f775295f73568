package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Random;

/**
 * The transfer loop of a download or upload stream: until the task is closed it fetches
 * (or posts) chunks of task.port MiB from (to) the server, adding every byte moved to
 * task.startTime. A failed transfer is tried once more unless the restart policy is "fail"; a
 * second failure in a row goes to task.onResult.
 */
public class ConnectionThread extends Thread {
    public final AbstractConnectionTask task;

    public ConnectionThread(AbstractConnectionTask task) {
        this.task = task;
        setDaemon(true);
    }

    @Override
    public void run() {
        AbstractConnectionTask t = task;
        boolean upload = t instanceof TestEngine.UploadStream;
        byte[] buffer = new byte[65536];
        new Random().nextBytes(buffer);
        long size = t.port * 1048576L;
        t.owner = new ConnectionHandle(t.host, t.retryCount, t.timeout);
        int failures = 0;
        while (!t.closed) {
            HttpURLConnection connection = null;
            try {
                connection = t.owner.open(upload ? t.address : t.address + "?ckSize=" + t.port);
                if (upload) {
                    connection.setDoOutput(true);
                    connection.setFixedLengthStreamingMode(size);
                    try (OutputStream out = connection.getOutputStream()) {
                        for (long sent = 0; sent < size && !t.closed; sent += buffer.length) {
                            int n = (int) Math.min(buffer.length, size - sent);
                            out.write(buffer, 0, n);
                            t.startTime += n;
                        }
                    }
                }
                try (InputStream in = connection.getInputStream()) {
                    for (int n; !t.closed && (n = in.read(buffer)) != -1; ) {
                        if (!upload) t.startTime += n;
                    }
                }
                failures = 0;
            } catch (IOException e) {
                if (t.closed) break;
                t.logger.log((upload ? "upload " : "download ") + t.host + ": " + e);
                if ("fail".equals(t.restartPolicy) || ++failures > 1) {
                    t.onResult(e.toString());
                    return;
                }
            } finally {
                if (t.closed && connection != null) connection.disconnect();
            }
        }
    }
}
