package unnamed;

import java.io.IOException;

/**
 * Each write method returns a ByteOutput, so calls can be chained.
 */
public interface ByteOutput extends ByteWriter {
    Buffer getSink();

    ByteOutput writeByte(int b);
    ByteOutput writeBytes(byte[] array, int offset, int length);

    ByteOutput writeInt(int value);

    ByteOutput writeLong(int value);

    ByteOutput writeString(String string);

    ByteOutput writeFully(byte[] array);

    ByteOutput reset();

    ByteOutput writeObject(ValueSerializer serializer);

    @Override
    void flush() throws IOException;

    long transferFrom(ByteSource availableSource) throws IOException;
}
