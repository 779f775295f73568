package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The connection settings of a stream to one test server: its base address and timeouts. Requests
 * go through HttpURLConnection, which keeps the socket alive between them.
 */
public class ConnectionHandle {
    public final String server;
    public final int connectTimeout, soTimeout;

    public ConnectionHandle(String server, int connectTimeout, int soTimeout) {
        this.server = server;
        this.connectTimeout = connectTimeout;
        this.soTimeout = soTimeout;
    }

    /** Opens a request for path, relative to the server's address. */
    public HttpURLConnection open(String path) throws IOException {
        // server and path are joined as they are, so exactly one of them should supply the
        // separating slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setConnectTimeout(connectTimeout);
        // soTimeout is the read timeout, in milliseconds.
        connection.setReadTimeout(soTimeout);
        // Caching is turned off so every transfer goes over the network.
        connection.setUseCaches(false);
        return connection;
    }
}
