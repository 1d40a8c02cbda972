// Stand-in: the names under which the decompiled Room code calls Room's util helpers (androidx.room.util).
package dbutil

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import sqlite.SqliteQuery

object DbQueries {
    @JvmStatic
    fun query(db: RoomDatabase, query: SqliteQuery): Cursor = androidx.room.util.query(db, query, false, null)
}

object CursorIndexes {
    @JvmStatic
    fun columnIndexOrThrow(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}

object CursorColumns {
    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndex(cursor, name)
}
