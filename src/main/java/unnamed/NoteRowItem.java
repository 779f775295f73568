package unnamed;

/** A label and value row; the value may be empty but not null (layout note_list_row). */
public class NoteRowItem extends IpEntry {
    public NoteRowItem(String title, String subtitle) {
        super(title, subtitle);
    }
}
