// Stand-in for androidx.room (Room's runtime, AAR only, not served): suspending queries, flows that
// re-run when their tables change, and suspending transactions.
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class CoroutinesRoom private constructor() {
    companion object {

        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
            if (db.isOpen && db.inTransaction()) return callable.call()
            // Work runs on Dispatchers.IO, or on the thread of an enclosing suspending
            // transaction, and inTransaction plays no part in the choice; Room takes its
            // transaction or query executor instead.
            return withContext(db.dispatcherFor(coroutineContext)) { callable.call() }
        }

        @JvmStatic
        suspend fun <R> execute(
            db: RoomDatabase,
            inTransaction: Boolean,
            cancellationSignal: CancellationSignal?,
            callable: Callable<R>,
        ): R {
            if (db.isOpen && db.inTransaction()) return callable.call()
            try {
                return withContext(db.dispatcherFor(coroutineContext)) { callable.call() }
            } catch (e: CancellationException) {
                cancellationSignal?.cancel()
                throw e
            }
        }

        /** Emits the result now and again after each committed write to the database. */
        @JvmStatic
        fun <R> createFlow(
            db: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            callable: Callable<R>,
        ): Flow<R> = flow {
            val invalidated = Channel<Unit>(Channel.CONFLATED)
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    invalidated.trySend(Unit)
                }
            }
            invalidated.trySend(Unit)
            db.invalidationTracker.addObserver(observer)
            try {
                for (signal in invalidated) {
                    val result = withContext(db.dispatcherFor(coroutineContext)) {
                        if (inTransaction) db.runInTransaction(callable) else callable.call()
                    }
                    emit(result)
                }
            } finally {
                db.invalidationTracker.removeObserver(observer)
            }
        }
    }
}

/** Inside a suspending transaction: back to its thread; else a background thread. */
private fun RoomDatabase.dispatcherFor(context: CoroutineContext): CoroutineContext =
    context[TransactionElement]?.takeIf { it.database === this }?.transactionDispatcher ?: Dispatchers.IO

/** Marks the coroutines of a suspending transaction and the thread its work must run on. */
internal class TransactionElement(
    val database: RoomDatabase,
    val transactionDispatcher: ContinuationInterceptor,
) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<TransactionElement>
}

/**
 * Runs [block] in one database transaction, committed when it returns and rolled back when it throws.
 * The block runs on one thread, held for it; DAO calls inside it join the transaction, as does a
 * nested call.
 */
suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R {
    val current = coroutineContext[TransactionElement]
    if (current != null && current.database === this) return block()
    // The transaction's thread is an IO thread held by runBlocking; Room takes it from the
    // database's transaction executor.
    return withContext(Dispatchers.IO) {
        runBlocking {
            val element = TransactionElement(this@withTransaction, coroutineContext[ContinuationInterceptor]!!)
            withContext(element + suspendingTransactionId.asContextElement(System.identityHashCode(element))) {
                beginTransaction()
                try {
                    val result = block()
                    setTransactionSuccessful()
                    result
                } finally {
                    endTransaction()
                }
            }
        }
    }
}
