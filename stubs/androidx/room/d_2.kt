// Stand-in: the obfuscated name androidx.room.d_2 under which the decompiled DAOs call Room's
// RoomSQLiteQuery.acquire (a), CoroutinesRoom.createFlow (b) and execute (d, e) and withTransaction (i).
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

object d_2 {
    @JvmStatic
    fun a(argumentCount: Int, query: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(query, argumentCount)

    @JvmStatic
    fun <R> b(db: RoomDatabase, tableNames: Array<String>, callable: Callable<R>): Flow<R> =
        CoroutinesRoom.createFlow(db, false, tableNames, callable)

    suspend fun <R> d(db: RoomDatabase, cancellationSignal: CancellationSignal?, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, false, cancellationSignal, callable)

    suspend fun <R> e(db: RoomDatabase, callable: Callable<R>): R = CoroutinesRoom.execute(db, true, callable)

    suspend fun <R> i(db: RoomDatabase, block: suspend () -> R): R = db.withTransaction(block)
}
