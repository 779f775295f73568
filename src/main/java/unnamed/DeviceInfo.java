/*
 * Holds what is known about one network host: its address text, hostname, a MAC string and a time,
 * with a one-line toString.
 */
package unnamed;

import java.net.InetAddress;

public class DeviceInfo {
    public String ipAddress;
    public String hostname;
    public String macAddress;

    public float time = 0;

    public DeviceInfo(InetAddress inetAddress) {
        this.ipAddress = inetAddress.getHostAddress();
        // getCanonicalHostName may block on a reverse lookup and returns the address text when no
        // name is found.
        this.hostname = inetAddress.getCanonicalHostName();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Device{");
        sb.append("ip='").append(ipAddress).append('\'');
        sb.append(", hostname='").append(hostname).append('\'');
        sb.append(", mac='").append(macAddress).append('\'');
        sb.append(", time=").append(time);
        sb.append('}');
        return sb.toString();
    }
}
