package unnamed;

/**
 * One row of ResultListAdapter2: a title, an optional subtitle and an optional icon. The subclass
 * picks the row layout; a plain entry is shown as text, so it reads as its title.
 */
public class IpEntry implements CharSequence {
    public String title;
    public String subtitle;
    public Integer iconRes;

    public IpEntry(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int length() {
        return title.length();
    }

    @Override
    public char charAt(int index) {
        return title.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return title.subSequence(start, end);
    }

    @Override
    public String toString() {
        return title;
    }
}
