// Stand-in: the name under which the decompiled Room code calls Room's util helper getColumnIndex
// (androidx.room.util).
package app.util

import android.database.Cursor

object CursorUtil {
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndex(cursor, name)
}
