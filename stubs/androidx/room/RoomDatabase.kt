// Stand-in for androidx.room (Room's runtime, AAR only, not served): the base of the generated databases,
// their configuration and builder. Transactions and queries go to the SupportSQLite stand-in.
package androidx.room

import android.content.Context
import android.database.Cursor
import android.os.CancellationSignal
import android.os.Looper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import sqlite.SqliteOpenHelper
import sqlite.SqliteQuery
import sqlite.SqliteStatement

abstract class RoomDatabase {

    @JvmField
    protected var mDatabase: SupportSQLiteDatabase? = null

    @JvmField
    protected var mCallbacks: List<Callback>? = null

    lateinit var openHelper: SqliteOpenHelper
        private set

    lateinit var invalidationTracker: InvalidationTracker
        private set

    private var allowMainThreadQueries = false

    /** Set (as a coroutine context element) on the threads a suspending transaction runs on. */
    internal val suspendingTransactionId = ThreadLocal<Int>()

    open fun init(configuration: DatabaseConfiguration) {
        // Auto-migrations are made with no specs, as the builder takes none; Room passes the
        // builder's specs and throws when a required one is missing.
        configuration.migrationContainer.addMigrations(getAutoMigrations(emptyMap()))
        openHelper = createOpenHelper(configuration)
        invalidationTracker = createInvalidationTracker()
        mCallbacks = configuration.callbacks
        allowMainThreadQueries = configuration.allowMainThreadQueries
    }

    protected abstract fun createOpenHelper(config: DatabaseConfiguration): SqliteOpenHelper

    protected abstract fun createInvalidationTracker(): InvalidationTracker

    abstract fun clearAllTables()

    open fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<Migration> = emptyList()

    open fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> = emptySet()

    protected open fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = emptyMap()

    /** Called by the generated open helper once the file is open. */
    protected fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
        invalidationTracker.internalInit(db)
    }

    val isOpen: Boolean
        get() = mDatabase?.isOpen == true

    open fun assertNotMainThread() {
        if (allowMainThreadQueries) return
        check(Looper.getMainLooper()?.thread !== Thread.currentThread()) {
            "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
        }
    }

    open fun assertNotSuspendingTransaction() {
        check(inTransaction() || suspendingTransactionId.get() == null) {
            "Cannot access database on a different coroutine context inherited from a suspending transaction."
        }
    }

    open fun query(query: SqliteQuery, signal: CancellationSignal? = null): Cursor {
        assertNotMainThread()
        assertNotSuspendingTransaction()
        val db = openHelper.writableDatabase
        return if (signal != null) db.queryWithSignal(query, signal) else db.query(query)
    }

    open fun compileStatement(sql: String): SqliteStatement {
        assertNotMainThread()
        assertNotSuspendingTransaction()
        return openHelper.writableDatabase.compileStatement(sql)
    }

    open fun beginTransaction() {
        assertNotMainThread()
        openHelper.writableDatabase.beginTransaction()
    }

    open fun setTransactionSuccessful() {
        openHelper.writableDatabase.setTransactionSuccessful()
        invalidationTracker.markCommitting()
    }

    open fun endTransaction() {
        val db = openHelper.writableDatabase
        db.endTransaction()
        // Observers are told at once, on the thread ending the transaction; Room refreshes them
        // asynchronously on its executor.
        if (!db.inTransaction()) invalidationTracker.refreshVersions()
    }

    open fun inTransaction(): Boolean = openHelper.writableDatabase.inTransaction()

    /** Runs [body] in a transaction on this thread: committed when it returns, rolled back when it throws. */
    open fun <V> runInTransaction(body: java.util.concurrent.Callable<V>): V {
        beginTransaction()
        try {
            val result = body.call()
            setTransactionSuccessful()
            return result
        } finally {
            endTransaction()
        }
    }

    open fun close() {
        if (::openHelper.isInitialized) openHelper.close()
    }

    abstract class Callback {
        open fun onCreate(db: SupportSQLiteDatabase) {}
        open fun onOpen(db: SupportSQLiteDatabase) {}
        open fun onDestructiveMigration(db: SupportSQLiteDatabase) {}
    }

    /** Holds the migrations by version and finds a path between two versions. */
    class MigrationContainer {
        private val migrations = HashMap<Int, MutableMap<Int, Migration>>()

        fun addMigrations(list: List<Migration>) {
            // A repeated start and end keeps the first migration; Room keeps the later one.
            list.forEach { migrations.getOrPut(it.startVersion) { HashMap() }.putIfAbsent(it.endVersion, it) }
        }

        /** Each step takes the migration from the current version that goes furthest without passing [end]. */
        fun findMigrationPath(start: Int, end: Int): List<Migration>? {
            val path = ArrayList<Migration>()
            var current = start
            // With start above end the loop never runs and the path is empty; Room searches for
            // downward migrations and gives null if none exist.
            while (current < end) {
                val step = migrations[current]?.values
                    ?.filter { it.endVersion in (current + 1)..end }
                    ?.maxByOrNull { it.endVersion }
                    ?: return null
                path += step
                current = step.endVersion
            }
            return path
        }
    }

    class Builder<T : RoomDatabase>(
        private val context: Context,
        private val klass: Class<T>,
        private val name: String?,
    ) {
        private val migrations = ArrayList<Migration>()
        private var allowMainThreadQueries = false

        fun addMigrations(vararg migrations: Migration) = apply { this.migrations += migrations }

        fun allowMainThreadQueries() = apply { allowMainThreadQueries = true }

        fun build(): T {
            val container = MigrationContainer().apply { addMigrations(migrations) }
            // Callbacks are always null, so no Callback is ever called; Room's builder accepts
            // them through addCallback.
            val configuration = DatabaseConfiguration(
                context = context,
                name = name,
                sqliteOpenHelperFactory = FrameworkSQLiteOpenHelperFactory(),
                migrationContainer = container,
                callbacks = null,
                allowMainThreadQueries = allowMainThreadQueries,
            )
            // The generated class sits beside the abstract one, named <Name>_Impl.
            @Suppress("UNCHECKED_CAST")
            val database = Class.forName(klass.name + "_Impl").getDeclaredConstructor().newInstance() as T
            database.init(configuration)
            return database
        }
    }
}

class DatabaseConfiguration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val sqliteOpenHelperFactory: SupportSQLiteOpenHelper.Factory,
    @JvmField val migrationContainer: RoomDatabase.MigrationContainer,
    @JvmField val callbacks: List<RoomDatabase.Callback>?,
    @JvmField val allowMainThreadQueries: Boolean,
)

object Room {
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        RoomDatabase.Builder(context, klass, name)
}
