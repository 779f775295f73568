package unnamed;

import java.io.Closeable;

/** A compiled SQL program that values are bound to; closing it releases the program. */
public interface StatementBinder extends Closeable {
    /**
     * Narrows Closeable.close so it throws no IOException and callers need no catch.
     */
    @Override
    void close();
}
