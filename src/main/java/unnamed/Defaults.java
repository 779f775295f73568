package unnamed;

/**
 * Holds shared constants only; it has no instance state.
 */
public final class Defaults {
    /** The wake-on-LAN (discard) UDP port. */
    public static final int PORT = 9;
}
