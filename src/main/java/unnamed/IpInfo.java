package unnamed;

/** The local side of the network: own addresses, gateway, mask and DNS servers. */
public class IpInfo {
    /**
     * Any field not set stays null.
     */
    public String localIp, localIpv6, gateway, mask, dns1, dns2;
}
