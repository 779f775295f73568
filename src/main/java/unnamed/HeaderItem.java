package unnamed;

/** A header with title and description (layout row_header). */
public class HeaderItem extends IpEntry {
    public HeaderItem(String title, String subtitle) {
        super(title, subtitle);
    }
}
