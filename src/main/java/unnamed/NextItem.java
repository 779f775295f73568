package unnamed;

/** The speed-test row (layout item_speed_test). */
public class NextItem extends IpEntry {
    public NextItem(String title) {
        super(title, null);
    }
}
