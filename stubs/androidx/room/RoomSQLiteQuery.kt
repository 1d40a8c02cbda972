// Stand-in for androidx.room (Room's runtime, AAR only, not served): a query with its arguments, bound
// into each program that runs it. Instances are not pooled, so release only drops the arguments of a
// query no one runs any more.
package androidx.room

import sqlite.SqliteProgram
import sqlite.SqliteQuery

class RoomSQLiteQuery private constructor(
    private val query: String,
    val argCount: Int,
) : SqliteQuery, SqliteProgram {

    private val bindings = arrayOfNulls<Any>(argCount + 1)

    override fun getSql(): String = query

    override fun bindTo(program: SqliteProgram) {
        for (i in 1..argCount) {
            when (val value = bindings[i]) {
                null -> program.bindNull(i)
                is Long -> program.bindLong(i, value)
                is Double -> program.bindDouble(value, i)
                is String -> program.bindString(i, value)
                is ByteArray -> program.bindBlob(value, i)
            }
        }
    }

    override fun bindLong(i: Int, value: Long) {
        bindings[i] = value
    }

    override fun bindDouble(value: Double, i: Int) {
        bindings[i] = value
    }

    override fun bindString(i: Int, value: String) {
        bindings[i] = value
    }

    override fun bindBlob(value: ByteArray, i: Int) {
        bindings[i] = value
    }

    override fun bindNull(i: Int) {
        bindings[i] = null
    }

    override fun close() {}

    fun release() {
        bindings.fill(null)
    }

    companion object {
        @JvmStatic
        fun acquire(query: String, argumentCount: Int): RoomSQLiteQuery = RoomSQLiteQuery(query, argumentCount)
    }
}
