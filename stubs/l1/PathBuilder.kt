// Stand-in: the name under which the decompiled CartoonDatabase_Impl makes the error for a
// RoomDatabase.Callback it meets (the app registers none).
package l1

object PathBuilder {
    @JvmStatic
    fun elementError(iterator: Iterator<*>): Throwable =
        IllegalStateException("Unexpected database callback: ${iterator.next()}")
}
