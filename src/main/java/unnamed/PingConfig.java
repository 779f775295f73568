package unnamed;

import java.net.InetAddress;

/**
 * The host to ping and where a failure to resolve it is reported.
 */
public class PingConfig {

    public interface ResolveListener {
        void onError(Exception e);
    }

    public final String host;
    public final ResolveListener listener;

    public PingConfig(String host, ResolveListener listener) {
        this.host = host;
        this.listener = listener;
    }

    /**
     * Resolves the host (blocking, so off the UI thread); on failure tells the listener and
     * returns null.
     */
    public InetAddress resolve() {
        try {
            // A literal address is taken as given without a lookup.
            return InetAddress.getByName(host);
        } catch (Exception e) {
            listener.onError(e);
            return null;
        }
    }
}
