package unnamed;

public final class IndirectIntReader extends IndirectReaderBase {
    // Follows the offset stored in slot 6 and reads the int it points to.
    public int getIndirectInt() {
        int offset = fieldOffset(6);
        // A zero offset means the field is absent, so 0 is returned.
        if (offset != 0) {
            int i = offset + this.position;
            return buffer.getInt(i + buffer.getInt(i));
        }
        return 0;
    }
}
