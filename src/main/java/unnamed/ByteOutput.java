/*
 * Okio Sink with typed write methods that each return a ByteOutput, so calls can chain; getSink
 * exposes the backing Buffer, and transferFrom pulls from a Source.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface ByteOutput extends Sink {
    Buffer getSink();

    ByteOutput writeByte(int b);
    ByteOutput writeBytes(byte[] array, int offset, int length);

    ByteOutput writeInt(int value);

    ByteOutput writeLong(long value);

    ByteOutput writeString(String string);

    ByteOutput writeFully(byte[] array);

    ByteOutput reset();

    ByteOutput writeObject(ByteString serializer);

    @Override
    void flush() throws IOException;

    long transferFrom(Source availableSource) throws IOException;
}
