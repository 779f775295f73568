package unnamed;

/** The last public-IP lookup, as the IP info service names its fields. */
public class IpDetails {
    /**
     * All fields are null until a lookup fills them.
     */
    public String ip, hostname, country, city, region, loc, org, postal, timezone;
}
