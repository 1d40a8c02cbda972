/*
 * Abstracts a database handle: queries return a Cursor, with a variant that takes a
 * CancellationSignal, and statements can be compiled for repeated execution. Transaction and lock
 * state can also be queried.
 */
package sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    Cursor query(SqliteQuery query);

    void beginTransaction();

    void endTransaction();

    Cursor rawQuery(String sql);

    void setTransactionSuccessful();

    boolean isDbLockedByCurrentThread();

    void release();

    Cursor queryWithSignal(SqliteQuery query, CancellationSignal cancel);;

    boolean inTransaction();

    boolean isOpen();

    void execSQL(String sql);

    SqliteStatement compileStatement(String sql);
}
