/*
 * Implements CartoonTagDao on a Room database for the CartoonTag table, whose rows have the
 * columns id, label and order and map to CartoonTagOld. The write adapters and the clear statement
 * are built once in init and shared by every call. Writes run inside CoroutinesRoom.execute marked
 * as transactional, and each opens its own begin/commit/end transaction. Reads bind a
 * RoomSQLiteQuery, walk a cursor and map each row into a CartoonTagOld. flowAll keeps one bound
 * query and re-runs it whenever Room reports a change to CartoonTag.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonTagOld
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import sqlite.SqliteStatement

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class CartoonTagDao_Impl(
    __db: RoomDatabase,
) : CartoonTagDao {
    /**
     * This is the database that every adapter, statement, query and transaction in this class runs
     * against.
     */
    private val __db: RoomDatabase

    /**
     * Statements are cached per adapter, so repeated inserts reuse one compiled INSERT.
     */
    private val __insertionAdapterOfCartoonTagOld: EntityInsertionAdapter<CartoonTagOld>

    /**
     * Deletes match on id only, so the label and order of the passed entity play no part in which
     * row is removed.
     */
    private val __deletionAdapterOfCartoonTagOld: EntityDeletionOrUpdateAdapter<CartoonTagOld>

    /**
     * The id is bound both as the new value and as the WHERE key, so an update can never move a
     * row to another id. An entity whose id has no row changes nothing.
     */
    private val __updateAdapterOfCartoonTagOld: EntityDeletionOrUpdateAdapter<CartoonTagOld>

    /**
     * One compiled DELETE is shared by all clear calls. Each acquire must be paired with a
     * release.
     */
    private val __preparedStmtOfClear: SharedSQLiteStatement

    init {
        this.__db = __db
        this.__insertionAdapterOfCartoonTagOld =
            object : EntityInsertionAdapter<CartoonTagOld>(__db) {
                public override fun createQuery(): String =
                    "INSERT OR ABORT INTO `CartoonTag` (`id`,`label`,`order`) VALUES (nullif(?, 0),?,?)"

                public override fun bind(
                    statement: SqliteStatement,
                    entity: CartoonTagOld,
                ) {
                    // The id fills the placeholder inside nullif(?, 0), so an id of 0 is stored as
                    // NULL and SQLite assigns a new id. For example, CartoonTagOld(0, "a", 1) gets
                    // the next free id, while id 5 is inserted as 5 and aborts the statement on a
                    // conflict.
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.label)
                    statement.bindLong(3, entity.order.toLong())
                }
            }
        this.__deletionAdapterOfCartoonTagOld =
            object : EntityDeletionOrUpdateAdapter<CartoonTagOld>(__db) {
                public override fun createQuery(): String = "DELETE FROM `CartoonTag` WHERE `id` = ?"

                public override fun bind(
                    statement: SqliteStatement,
                    entity: CartoonTagOld,
                ) {
                    statement.bindLong(1, entity.id.toLong())
                }
            }
        this.__updateAdapterOfCartoonTagOld =
            object : EntityDeletionOrUpdateAdapter<CartoonTagOld>(__db) {
                public override fun createQuery(): String =
                    "UPDATE OR ABORT `CartoonTag` SET `id` = ?,`label` = ?,`order` = ? WHERE `id` = ?"

                public override fun bind(
                    statement: SqliteStatement,
                    entity: CartoonTagOld,
                ) {
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.label)
                    statement.bindLong(3, entity.order.toLong())
                    // Parameter 4 is the WHERE key and always equals parameter 1.
                    statement.bindLong(4, entity.id.toLong())
                }
            }
        this.__preparedStmtOfClear =
            object : SharedSQLiteStatement(__db) {
                // WHERE 1=1 matches every row, so this empties the table but keeps its schema.
                public override fun createQuery(): String = "DELETE FROM CartoonTag WHERE 1=1"
            }
    }

    public override suspend fun insert(cartoonTag: CartoonTagOld) {
        // The true flag tells Room that the block needs a transaction, so it is dispatched on the
        // database's transaction context rather than the plain query one.
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                public override fun call() {
                    // setTransactionSuccessful is reached only if the insert returns. If the
                    // insert throws, endTransaction rolls the work back and the exception reaches
                    // the caller.
                    __db.beginTransaction()
                    try {
                        __insertionAdapterOfCartoonTagOld.insert(cartoonTag)
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            },
        )
    }

    public override suspend fun delete(cartoonTag: CartoonTagOld) {
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                public override fun call() {
                    __db.beginTransaction()
                    try {
                        // The affected-row count that handle returns is discarded, so deleting a
                        // tag whose id is absent finishes silently.
                        __deletionAdapterOfCartoonTagOld.handle(cartoonTag)
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            },
        )
    }

    public override suspend fun update(cartoonTag: CartoonTagOld) {
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                public override fun call() {
                    __db.beginTransaction()
                    try {
                        // As with delete, the row count is dropped, and an update that matches
                        // nothing is not reported.
                        __updateAdapterOfCartoonTagOld.handle(cartoonTag)
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            },
        )
    }

    // Runs the interface's default updateAll inside a single transaction.
    public override suspend fun updateAll(list: List<CartoonTagOld>) {
        // withTransaction suspends until the whole list is written. Either every update commits
        // or, if one throws, all of them roll back together.
        __db.withTransaction {
            super@CartoonTagDao_Impl.updateAll(list)
        }
    }

    public override suspend fun clear() {
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                public override fun call() {
                    // The statement is acquired outside the transaction and released in the outer
                    // finally. It goes back to the shared pool even if beginTransaction itself
                    // fails.
                    val _stmt: SqliteStatement = __preparedStmtOfClear.acquire()
                    try {
                        __db.beginTransaction()
                        try {
                            _stmt.executeUpdateDelete()
                            __db.setTransactionSuccessful()
                        } finally {
                            __db.endTransaction()
                        }
                    } finally {
                        __preparedStmtOfClear.release(_stmt)
                    }
                }
            },
        )
    }

    public override suspend fun getAll(): List<CartoonTagOld> {
        val _sql: String = "SELECT * FROM CartoonTag"
        // The second argument is the number of placeholders in _sql: 0 here, 1 in findById.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // false marks this as a plain read with no transaction. The cancellation signal ties the
        // query to the caller's coroutine.
        return CoroutinesRoom.execute(
            __db,
            false,
            _cancellationSignal,
            object : Callable<List<CartoonTagOld>> {
                public override fun call(): List<CartoonTagOld> {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        // Column positions are resolved once per query, and the row loop then
                        // reads by index. A missing column throws before any row is read.
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
                        val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
                        // The list is sized to the row count up front. An empty table returns an
                        // empty list, never null.
                        val _result: MutableList<CartoonTagOld> =
                            ArrayList<CartoonTagOld>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _tmpId: Int
                            _tmpId = _cursor.getInt(_cursorIndexOfId)
                            val _tmpLabel: String
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
                            val _tmpOrder: Int
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
                            _result.add(CartoonTagOld(_tmpId,_tmpLabel,_tmpOrder))
                        }
                        return _result
                    } finally {
                        _cursor.close()
                        // The cursor is closed before _statement.release() runs. Both happen even when
                        // mapping a row throws.
                        _statement.release()
                    }
                }
            },
        )
    }

    public override suspend fun findById(id: Int): CartoonTagOld? {
        val _sql: String = "SELECT * FROM CartoonTag WHERE id=(?)"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // SQLite parameters are 1-based, so the single placeholder in the WHERE clause is index 1.
        _statement.bindLong(_argIndex, id.toLong())
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            __db,
            false,
            _cancellationSignal,
            object : Callable<CartoonTagOld?> {
                public override fun call(): CartoonTagOld? {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
                        val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
                        val _result: CartoonTagOld?
                        if (_cursor.moveToFirst()) {
                            val _tmpId: Int
                            _tmpId = _cursor.getInt(_cursorIndexOfId)
                            val _tmpLabel: String
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
                            val _tmpOrder: Int
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
                            _result = CartoonTagOld(_tmpId,_tmpLabel,_tmpOrder)
                        } else {
                            // A missing id is reported as null rather than as an exception.
                            _result = null
                        }
                        return _result
                    } finally {
                        _cursor.close()
                        _statement.release()
                    }
                }
            },
        )
    }

    public override fun flowAll(): Flow<List<CartoonTagOld>> {
        val _sql: String = "SELECT * FROM CartoonTag"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Room watches the CartoonTag table named here. Each change to it re-runs the callable and
        // emits a fresh list, and the first emission happens on collection.
        return CoroutinesRoom.createFlow(
            __db,
            false,
            arrayOf<String>("CartoonTag"),
            object : Callable<List<CartoonTagOld>> {
                public override fun call(): List<CartoonTagOld> {
                    // Each run opens a new cursor over the same bound statement, so every emission
                    // reflects the table at that moment.
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
                        val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
                        val _result: MutableList<CartoonTagOld> =
                            ArrayList<CartoonTagOld>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _tmpId: Int
                            _tmpId = _cursor.getInt(_cursorIndexOfId)
                            val _tmpLabel: String
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
                            val _tmpOrder: Int
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
                            _result.add(CartoonTagOld(_tmpId,_tmpLabel,_tmpOrder))
                        }
                        return _result
                    } finally {
                        // Only the cursor is closed on each call. _statement.release() is left to
                        // finalize, so the same _statement stays bound across repeated calls of
                        // this callable.
                        _cursor.close()
                    }
                }

                // finalize runs only when the garbage collector reclaims this callable, which ties
                // the statement's lifetime to the flow's callable rather than to any single
                // emission.
                protected fun finalize() {
                    _statement.release()
                }
            },
        )
    }

    public companion object {
        /**
         * Every column is an Int or a String, so no type converters are required and the list is
         * empty.
         */
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
