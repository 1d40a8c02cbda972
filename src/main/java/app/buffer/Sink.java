/*
 * Destination that takes byteCount bytes from a Buffer2, with flush, close and a timeout.
 */
package app.buffer;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();
    @Override
    void flush();
    Timeout timeout();
    void write(Buffer2 source, long byteCount);
}
