package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The connection of a ping stream.
 */
public class ProcessContext extends ConnectionHandle {

    public ProcessContext(String server, int connectTimeout, int soTimeout) {
        super(server, connectTimeout, soTimeout);
    }

    /** One ping: the time in ns from sending a request for path to the end of its answer. */
    public long ping(String path) throws IOException {
        // nanoTime, so wall-clock changes do not skew the result.
        long start = System.nanoTime();
        try (InputStream in = open(path).getInputStream()) {
            // Reads to the end, so the time covers the whole answer, not just the first byte.
            while (in.read() != -1) {
            }
        }
        return System.nanoTime() - start;
    }
}
