// Stand-in for androidx.sqlite.db.framework (AAR only, not served): SupportSQLite over
// android.database.sqlite, which Robolectric runs on real SQLite.
package androidx.sqlite.db.framework

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import android.database.sqlite.SQLiteStatement
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteOpenHelper
import sqlite.SqliteDatabase
import sqlite.SqliteProgram
import sqlite.SqliteQuery
import sqlite.SqliteStatement

class FrameworkSQLiteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback)
}

class FrameworkSQLiteOpenHelper(
    context: Context,
    name: String?,
    private val callback: SupportSQLiteOpenHelper.Callback,
) : SupportSQLiteOpenHelper {

    private var wrapped: FrameworkSQLiteDatabase? = null

    private fun wrap(db: SQLiteDatabase): FrameworkSQLiteDatabase =
        wrapped?.takeIf { it.delegate === db } ?: FrameworkSQLiteDatabase(db).also { wrapped = it }

    private val delegate = object : SQLiteOpenHelper(context, name, null, callback.version) {
        override fun onConfigure(db: SQLiteDatabase) = callback.onConfigure(wrap(db))
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(wrap(db))
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onUpgrade(wrap(db), oldVersion, newVersion)
        override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onDowngrade(wrap(db), oldVersion, newVersion)
        override fun onOpen(db: SQLiteDatabase) = callback.onOpen(wrap(db))
    }

    @Synchronized
    override fun getWritableDatabase(): SqliteDatabase = wrap(delegate.writableDatabase)

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) = delegate.setWriteAheadLoggingEnabled(enabled)

    @Synchronized
    override fun close() {
        delegate.close()
        wrapped = null
    }
}

class FrameworkSQLiteDatabase(internal val delegate: SQLiteDatabase) : SqliteDatabase {

    override fun query(query: SqliteQuery): Cursor = queryWithSignal(query, null)

    override fun queryWithSignal(query: SqliteQuery, cancel: CancellationSignal?): Cursor =
        delegate.rawQueryWithFactory(
            { _, driver, editTable, program ->
                query.bindTo(FrameworkSQLiteProgram(program))
                SQLiteCursor(driver, editTable, program)
            },
            query.sql,
            emptyArray(),
            "",
            cancel,
        )

    override fun rawQuery(sql: String): Cursor = delegate.rawQuery(sql, null)

    override fun beginTransaction() = delegate.beginTransaction()

    override fun setTransactionSuccessful() = delegate.setTransactionSuccessful()

    override fun endTransaction() = delegate.endTransaction()

    override fun inTransaction(): Boolean = delegate.inTransaction()

    override fun isDbLockedByCurrentThread(): Boolean = delegate.isDbLockedByCurrentThread

    override fun isOpen(): Boolean = delegate.isOpen

    override fun execSQL(sql: String) = delegate.execSQL(sql)

    override fun compileStatement(sql: String): SqliteStatement = FrameworkSQLiteStatement(delegate.compileStatement(sql))

    override fun release() = delegate.releaseReference()

    override fun close() = delegate.close()
}

open class FrameworkSQLiteProgram(private val delegate: SQLiteProgram) : SqliteProgram {
    override fun bindLong(i: Int, value: Long) = delegate.bindLong(i, value)
    /**
     * These two take the value before the index, which is the reverse of androidx's
     * bindBlob(index, value) and bindDouble(index, value); the framework call still gets the index
     * first.
     */
    override fun bindBlob(value: ByteArray, i: Int) = delegate.bindBlob(i, value)
    override fun bindDouble(value: Double, i: Int) = delegate.bindDouble(i, value)
    override fun bindNull(i: Int) = delegate.bindNull(i)
    override fun bindString(i: Int, value: String) = delegate.bindString(i, value)
    override fun close() = delegate.close()
}

class FrameworkSQLiteStatement(private val delegate: SQLiteStatement) :
    FrameworkSQLiteProgram(delegate), SqliteStatement {
    override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()
    override fun executeInsert(): Long = delegate.executeInsert()
}
