package unnamed;

/** A section header with a title only (layout item_header_view). */
public class HeaderViewItem extends IpEntry {
    public HeaderViewItem(String title) {
        // No subtitle: this header shows its title only.
        super(title, null);
    }
}
