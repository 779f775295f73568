package unnamed;

import java.net.InetAddress;

/**
 * The outcome of one ping: success, or an error text; time in ms, the command's raw output and
 * its "min/avg/max/mdev" statistics.
 */
public class PingResult {
    public final InetAddress address;
    public boolean success;
    public String error;
    /**
     * In ms; fields keep their defaults (false, null, 0) until filled.
     */
    public float time;
    public String raw;
    public String stats;

    public PingResult(InetAddress address) {
        this.address = address;
    }
}
