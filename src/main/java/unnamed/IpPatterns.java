package unnamed;

import java.util.regex.Pattern;

public final class IpPatterns {
    /** Eight full groups, e.g. 2001:db8:0:0:0:0:0:1. */
    public static final Pattern IPV6_STD_PATTERN =
            Pattern.compile("(?:[0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}");
    /** Groups around one "::", e.g. 2001:db8::1 or ::1. */
    public static final Pattern IPV6_COMPRESSED_PATTERN =
            Pattern.compile("(?:[0-9a-fA-F]{1,4}(?::[0-9a-fA-F]{1,4})*)?::(?:[0-9a-fA-F]{1,4}(?::[0-9a-fA-F]{1,4})*)?");
    /** A dotted IPv4 address or a host name: letters, digits, '.' and '-', not starting with '-'. */
    public static final Pattern HOST_PATTERN = Pattern.compile("[A-Za-z0-9][A-Za-z0-9.-]*");

    /**
     * Throws IllegalArgumentException for anything but a plain address or host name, since the
     * value goes onto the ping command line.
     */
    public static void checkHost(String host) {
        // matches() needs the whole string to fit, so spaces, ';' and ':' fail, as do an empty
        // string and an IPv6 address; a null host throws NullPointerException.
        if (!HOST_PATTERN.matcher(host).matches()) {
            throw new IllegalArgumentException("Invalid host: " + host);
        }
    }
}
