/*
 * Source that reads into a Buffer2 through read(sink, byteCount), with a timeout.
 */
package app.buffer;

import java.io.Closeable;

public interface Source2 extends Closeable {
    Timeout timeout();
    long read(Buffer2 sink, long byteCount);
}
