/*
 * Binds parameters by index; bindBlob and bindDouble take the value first, while the other methods
 * take the index first.
 */
package sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
    void bindLong(int i, long value);

    void bindBlob(byte[] value, int i);

    void bindDouble(double value, int i);

    void bindNull(int i);

    void bindString(int i, String value);
}
