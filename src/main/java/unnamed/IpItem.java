package unnamed;

/** An address row with an icon and a web button that opens the address (layout note_list_row_ip). */
public class IpItem extends IpEntry {
    /**
     * subtitle is the address the web button opens.
     */
    public IpItem(String title, String subtitle) {
        super(title, subtitle);
    }
}
