// Stand-in for androidx.room.util (Room's runtime, AAR only, not served): query and cursor helpers of the
// generated code.
@file:JvmName("DBUtil")

package androidx.room.util

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import sqlite.SqliteQuery

/** Runs [sqLiteQuery] on [db]. The cursor is handed on as it is; [maybeCopy] asks for nothing here. */
fun query(db: RoomDatabase, sqLiteQuery: SqliteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
    db.query(sqLiteQuery, signal)

/** The index of [name], also when the cursor reports it quoted; -1 when absent. */
fun getColumnIndex(c: Cursor, name: String): Int {
    val index = c.getColumnIndex(name)
    return if (index >= 0) index else c.getColumnIndex("`$name`")
}

fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    val index = getColumnIndex(c, name)
    if (index >= 0) return index
    throw IllegalArgumentException(
        "column '$name' does not exist. Available columns: ${c.columnNames.joinToString(prefix = "[", postfix = "]")}",
    )
}

/** Drops the FTS content-sync triggers Room makes, so a migration can change their tables. */
fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
    val triggers = ArrayList<String>()
    db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
        while (cursor.moveToNext()) triggers += cursor.getString(0)
    }
    triggers.filter { it.startsWith("room_fts_content_sync_") }
        .forEach { db.execSQL("DROP TRIGGER IF EXISTS $it") }
}
