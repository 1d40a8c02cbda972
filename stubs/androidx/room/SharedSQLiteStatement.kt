// Stand-in for androidx.room (Room's runtime, AAR only, not served): one compiled statement shared by its
// callers (a caller finding it in use gets a new one), and the entity adapters built on it.
package androidx.room

import java.util.concurrent.atomic.AtomicBoolean
import sqlite.SqliteStatement

abstract class SharedSQLiteStatement(private val database: RoomDatabase) {
    private val lock = AtomicBoolean(false)
    private val statement: SqliteStatement by lazy { createNewStatement() }

    protected abstract fun createQuery(): String

    private fun createNewStatement(): SqliteStatement = database.compileStatement(createQuery())

    open fun acquire(): SqliteStatement {
        database.assertNotMainThread()
        return if (lock.compareAndSet(false, true)) statement else createNewStatement()
    }

    open fun release(statement: SqliteStatement) {
        if (statement === this.statement) lock.set(false)
    }
}

abstract class EntityInsertionAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {

    protected abstract fun bind(statement: SqliteStatement, entity: T)

    fun insert(entity: T) {
        val statement = acquire()
        try {
            bind(statement, entity)
            statement.executeInsert()
        } finally {
            release(statement)
        }
    }
}

abstract class EntityDeletionOrUpdateAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {

    protected abstract fun bind(statement: SqliteStatement, entity: T)

    /** Returns the number of rows changed. */
    fun handle(entity: T): Int {
        val statement = acquire()
        try {
            bind(statement, entity)
            return statement.executeUpdateDelete()
        } finally {
            release(statement)
        }
    }
}
