package unnamed;

/** The active connection: its type and subtype, the operator and the Wi-Fi name. */
public class NetworkDetails {
    public String connectionType, subtype, operator, ssid;
}
