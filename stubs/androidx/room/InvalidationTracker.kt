// Stand-in for androidx.room (Room's runtime, AAR only, not served): tells observers of tables when a
// transaction that wrote to the database has committed. It does not tell the tables apart: every
// observer hears of every committed write.
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.CopyOnWriteArrayList

class InvalidationTracker(
    private val database: RoomDatabase,
    private val shadowTablesMap: Map<String, String>,
    private val viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) {
    // Table names are matched without regard to case, as SQLite does.
    private val tableNames: Set<String> = tableNames.map { it.lowercase() }.toSet()
    private val observers = CopyOnWriteArrayList<Observer>()

    @Volatile
    private var pendingRefresh = false

    internal fun internalInit(db: SupportSQLiteDatabase) {
        pendingRefresh = false
    }

    fun addObserver(observer: Observer) {
        // An observer of a table the tracker does not know is added and never told of it; Room's
        // addObserver throws IllegalArgumentException instead.
        observers += observer
    }

    fun removeObserver(observer: Observer) {
        observers -= observer
    }

    /** A transaction was marked successful; its writes count once the outermost one ends. */
    internal fun markCommitting() {
        pendingRefresh = true
    }

    /** Called when the outermost transaction has ended. */
    internal fun refreshVersions() {
        if (!pendingRefresh) return
        pendingRefresh = false
        observers.forEach { observer ->
            val tables = observer.tables.filter { it.lowercase() in tableNames || it in viewTables }.toSet()
            if (tables.isNotEmpty()) observer.onInvalidated(tables)
        }
    }

    abstract class Observer(@JvmField val tables: Array<out String>) {
        abstract fun onInvalidated(tables: Set<String>)
    }
}
