package unnamed;

/**
 * A store link row: title, description (not null), icon (not null) and the link opened on a tap
 * (layout note_list_google_play).
 */
public class MarketItem extends IpEntry {
    /**
     * Set after construction; null until then.
     */
    public String link;

    public MarketItem(String title, String subtitle) {
        super(title, subtitle);
    }
}
