// Stand-in: the names under which the decompiled Room code calls Room's util helpers (androidx.room.util).
package app.util

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteDatabase
import sqlite.SqliteQuery

/** Obfuscated name of getColumnIndexOrThrow (c). */
object j_2 {
    @JvmStatic
    fun c(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}

/** Obfuscated name of TableInfo.read (f). */
object m_2 {
    @JvmStatic
    fun f(db: SupportSQLiteDatabase, tableName: String): TableInfo = TableInfo.read(db, tableName)
}

object CursorUtil {
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndex(cursor, name)
}

object DbUtil {
    @JvmStatic
    fun query(db: RoomDatabase, query: SqliteQuery): Cursor = androidx.room.util.query(db, query, false, null)
}

object SchemaReader {
    @JvmStatic
    fun readTable(db: SupportSQLiteDatabase, tableName: String): TableInfo = TableInfo.read(db, tableName)
}

object MigrationUtils {
    @JvmStatic
    fun preMigrate(db: SupportSQLiteDatabase) = dropFtsSyncTriggers(db)
}
