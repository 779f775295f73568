package unnamed;

/** A label and value row with the icon resource as its picture (layout note_list_simple). */
public class NoteSimpleItem extends IpEntry {
    public NoteSimpleItem(String title, String subtitle) {
        super(title, subtitle);
    }
}
