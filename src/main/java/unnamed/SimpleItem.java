package unnamed;

/** A tool row: title and icon (layout item_simple). */
public class SimpleItem extends IpEntry {
    public SimpleItem(String title, int iconRes) {
        // No second value is passed, so the row carries only its title and icon.
        super(title, null);
        this.iconRes = iconRes;
    }
}
