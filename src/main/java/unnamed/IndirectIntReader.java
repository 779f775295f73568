package unnamed;

import androidx.emoji2.text.flatbuffer.Table;

public final class IndirectIntReader extends Table {
    // Follows the offset stored in slot 6 and reads the int it points to.
    public int getIndirectInt() {
        int offset = __offset(6);
        // A zero offset means the field is absent, so 0 is returned.
        if (offset != 0) {
            int i = offset + this.bb_pos;
            return bb.getInt(i + bb.getInt(i));
        }
        return 0;
    }
}
