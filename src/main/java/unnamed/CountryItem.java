package unnamed;

/** A country row; the subtitle names the flag asset raw/ic_<subtitle>.png (layout item_country). */
public class CountryItem extends IpEntry {
    /**
     * The subtitle must match the name of a flag asset.
     */
    public CountryItem(String title, String subtitle) {
        super(title, subtitle);
    }
}
