package unnamed;

/**
 * One row of ResultListAdapter2: a title, an optional subtitle and an optional icon. The subclass
 * picks the row layout; a plain entry is shown as its title alone.
 */
public class IpEntry {
    public String title;
    public String subtitle;
    /**
     * Boxed so that null means no icon.
     */
    public Integer iconRes;

    public IpEntry(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
