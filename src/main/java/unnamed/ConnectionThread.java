package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Random;

/**
 * The transfer loop of a download or upload stream: until the task is closed it fetches
 * (or posts) chunks of task.chunkSizeMiB MiB from (to) the server, adding every byte moved to
 * task.bytesTransferred. A failed transfer is tried once more unless the restart policy is
 * "fail"; a second failure in a row goes to task.onResult.
 */
public class ConnectionThread extends Thread {
    public final AbstractConnectionTask task;

    public ConnectionThread(AbstractConnectionTask task) {
        this.task = task;
        // As a daemon, this thread does not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        AbstractConnectionTask t = task;
        boolean upload = t instanceof TestEngine.UploadStream;
        byte[] buffer = new byte[65536];
        // Random bytes, so the upload payload is not a run of zeros.
        new Random().nextBytes(buffer);
        // E.g. chunkSizeMiB 25 gives 26,214,400 bytes; the long literal keeps the product from
        // overflowing an int.
        long size = t.chunkSizeMiB * 1048576L;
        t.handle = new ConnectionHandle(t.server, t.connectTimeout, t.soTimeout);
        int failures = 0;
        while (!t.closed) {
            HttpURLConnection connection = null;
            try {
                // Downloads ask for the chunk size through ckSize; uploads send the chunk as the
                // request body.
                connection = t.handle.open(upload ? t.path : t.path + "?ckSize=" + t.chunkSizeMiB);
                if (upload) {
                    connection.setDoOutput(true);
                    // A fixed length lets the body stream out without being buffered whole.
                    connection.setFixedLengthStreamingMode(size);
                    try (OutputStream out = connection.getOutputStream()) {
                        for (long sent = 0; sent < size && !t.closed; sent += buffer.length) {
                            // The last write is shorter when size is not a multiple of the 64 KiB
                            // buffer.
                            int n = (int) Math.min(buffer.length, size - sent);
                            out.write(buffer, 0, n);
                            t.bytesTransferred += n;
                        }
                    }
                }
                try (InputStream in = connection.getInputStream()) {
                    // The response is drained for uploads too, but only downloaded bytes are
                    // counted.
                    for (int n; !t.closed && (n = in.read(buffer)) != -1; ) {
                        if (!upload) t.bytesTransferred += n;
                    }
                }
                // A success resets the count, so only consecutive failures end the stream.
                failures = 0;
            } catch (IOException e) {
                // An error after the task is closed ends the loop without being reported.
                if (t.closed) break;
                t.logger.log((upload ? "upload " : "download ") + t.server + ": " + e);
                if ("fail".equals(t.restartPolicy) || ++failures > 1) {
                    t.onResult(e.toString());
                    return;
                }
            } finally {
                // The connection is disconnected only once the task is closed; otherwise it stays
                // open for keep-alive.
                if (t.closed && connection != null) connection.disconnect();
            }
        }
    }
}
