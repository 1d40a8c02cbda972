/*
 * Provides the CartoonTagDao operations over the CartoonTag table, mapping CartoonTagOld objects
 * to rows of id, label and order. Each write runs through CoroutinesRoom.execute with its own
 * begin, mark-successful and end transaction, so a failing statement is rolled back rather than
 * left half done. Each read acquires a RoomSQLiteQuery, runs it through the query helper, copies
 * every cursor row into a new CartoonTagOld, then closes the cursor and releases the pooled
 * statement. The write adapters are built once in init and shared by every call on the instance,
 * so each write reuses its compiled SQL.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonTagOld
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import sqlite.SqliteStatement

/**
 * Every method goes through the single database passed to the constructor, and the adapters
 * created in init are tied to that same database.
 */
@Suppress("UNCHECKED_CAST")
public class CartoonTagDao_Impl(
  __db: RoomDatabase,
) : CartoonTagDao {
  /**
   * The database behind all adapters, transactions and queries; it is set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Builds the INSERT statement and binds a CartoonTagOld's fields to its three placeholders in
   * column order.
   */
  private val __insertionAdapterOfCartoonTagOld: EntityInsertionAdapter<CartoonTagOld>

  /**
   * Deletes by id alone, so the label and order of the passed object play no part.
   */
  private val __deletionAdapterOfCartoonTagOld: EntityDeletionOrUpdateAdapter<CartoonTagOld>

  /**
   * Rewrites the label and order of the row whose id matches the passed object.
   */
  private val __updateAdapterOfCartoonTagOld: EntityDeletionOrUpdateAdapter<CartoonTagOld>

  /**
   * A reusable statement for clear(); every acquire must be paired with a release so the shared
   * compiled statement is handed back.
   */
  private val __preparedStmtOfClear: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfCartoonTagOld = object : EntityInsertionAdapter<CartoonTagOld>(__db) {
      // nullif(?, 0) stores NULL for an id of 0 and keeps any other id: id 0 with label "A" writes
      // (NULL, "A", order), while id 7 writes (7, "A", order). OR ABORT makes a constraint
      // conflict throw and undo this statement.
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `CartoonTag` (`id`,`label`,`order`) VALUES (nullif(?, 0),?,?)"

      override fun bind(statement: SqliteStatement, entity: CartoonTagOld) {
        // Placeholder indexes start at 1 and follow the column list in the query, so 1 is id, 2 is
        // label and 3 is order.
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.label)
        statement.bindLong(3, entity.order.toLong())
      }
    }
    this.__deletionAdapterOfCartoonTagOld = object : EntityDeletionOrUpdateAdapter<CartoonTagOld>(__db) {
      override fun createQuery(): String = "DELETE FROM `CartoonTag` WHERE `id` = ?"

      override fun bind(statement: SqliteStatement, entity: CartoonTagOld) {
        // Only the id is bound because the WHERE clause matches on id.
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfCartoonTagOld = object : EntityDeletionOrUpdateAdapter<CartoonTagOld>(__db) {
      override fun createQuery(): String =
          "UPDATE OR ABORT `CartoonTag` SET `id` = ?,`label` = ?,`order` = ? WHERE `id` = ?"

      override fun bind(statement: SqliteStatement, entity: CartoonTagOld) {
        // The id is bound twice, as the new value at index 1 and as the match key at index 4, so
        // this adapter never changes a row's id.
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.label)
        statement.bindLong(3, entity.order.toLong())
        statement.bindLong(4, entity.id.toLong())
      }
    }
    this.__preparedStmtOfClear = object : SharedSQLiteStatement(__db) {
      // WHERE 1=1 matches every row, so running this empties the table.
      public override fun createQuery(): String = "DELETE FROM CartoonTag WHERE 1=1"
    }
  }

  /**
   * Passing true makes execute run the callable on the database's transaction dispatcher.
   */
  public override suspend fun insert(cartoonTag: CartoonTagOld): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The transaction begins here and ends in finally, so an exception from the insert skips
      // setTransactionSuccessful and the insert is rolled back.
      __db.beginTransaction()
      try {
        __insertionAdapterOfCartoonTagOld.insert(cartoonTag)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun delete(cartoonTag: CartoonTagOld): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle returns the number of rows removed, and that count is dropped here; an object
        // whose id has no row deletes nothing and raises no error.
        __deletionAdapterOfCartoonTagOld.handle(cartoonTag)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun update(cartoonTag: CartoonTagOld): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // If no row has this id, the update touches zero rows and returns without error; a
        // conflict under OR ABORT throws, and the finally block rolls back.
        __updateAdapterOfCartoonTagOld.handle(cartoonTag)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The super@CartoonTagDao_Impl qualifier calls the interface body rather than this override,
   * which would otherwise call itself without end; withTransaction suspends instead of blocking a
   * thread.
   */
  public override suspend fun updateAll(list: List<CartoonTagOld>): Unit = __db.withTransaction {
    // Runs the interface's default implementation inside one transaction
    super@CartoonTagDao_Impl.updateAll(list)
  }

  public override suspend fun clear(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The statement is acquired before the transaction starts and released in the outer finally,
      // so it goes back to the shared slot even when the delete or the commit throws.
      val _stmt: SqliteStatement = __preparedStmtOfClear.acquire()
      try {
        __db.beginTransaction()
        try {
          // Returns the number of deleted rows, which clear() discards.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClear.release(_stmt)
      }
    }
  })

  /**
   * A blocking read of the whole table on the caller's thread, since the method is not suspend; an
   * empty table yields an empty list.
   */
  public override fun getAll(): List<CartoonTagOld> {
    val _sql: String = "SELECT * FROM CartoonTag"
    val i = RoomSQLiteQuery.Companion
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Throws if called from inside a suspending transaction started with withTransaction, where
    // this blocking read is not allowed.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter.
      val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
      val _cursorIndexOfLabel: Int = getColumnIndex(_cursor, "label")
      val _cursorIndexOfOrder: Int = getColumnIndex(_cursor, "order")
      // getCount presizes the list to the number of rows so it does not grow while filling.
      val _result: MutableList<CartoonTagOld> = ArrayList<CartoonTagOld>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: CartoonTagOld
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpLabel: String
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
        val _tmpOrder: Int
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
        _item = CartoonTagOld(_tmpId,_tmpLabel,_tmpOrder)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      // Closing the cursor and releasing the statement in finally returns the pooled query even if
      // mapping a row throws.
      _statement.release()
    }
  }

  public override fun flowAll(): Flow<List<CartoonTagOld>> {
    val _sql: String = "SELECT * FROM CartoonTag"
    val i = RoomSQLiteQuery.Companion
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // createFlow re-runs the callable whenever the CartoonTag table is written and emits a fresh
    // list each time; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("CartoonTag"), object : Callable<List<CartoonTagOld>> {
      public override fun call(): List<CartoonTagOld> {
        // The same bound statement is reused on every re-run, so only the cursor is closed after
        // each pass.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
          val _cursorIndexOfLabel: Int = getColumnIndex(_cursor, "label")
          val _cursorIndexOfOrder: Int = getColumnIndex(_cursor, "order")
          val _result: MutableList<CartoonTagOld> = ArrayList<CartoonTagOld>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CartoonTagOld
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLabel: String
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
            val _tmpOrder: Int
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
            _item = CartoonTagOld(_tmpId,_tmpLabel,_tmpOrder)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        // The statement is released only when this callable is finalized, because the flow may run
        // it again at any point before then.
        _statement.release()
      }
    })
  }

  public override suspend fun findByLabel(label: String): List<CartoonTagOld> {
    // Matches the label exactly with =; when no row matches, the result is an empty list.
    val _sql: String = "SELECT * FROM CartoonTag WHERE label=(?)"
    val i = RoomSQLiteQuery.Companion
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The label is bound as a parameter rather than written into the SQL, so quotes in it need no
    // escaping.
    _statement.bindString(_argIndex, label)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<CartoonTagOld>> {
      public override fun call(): List<CartoonTagOld> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
          val _cursorIndexOfLabel: Int = getColumnIndex(_cursor, "label")
          val _cursorIndexOfOrder: Int = getColumnIndex(_cursor, "order")
          val _result: MutableList<CartoonTagOld> = ArrayList<CartoonTagOld>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CartoonTagOld
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLabel: String
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
            val _tmpOrder: Int
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
            _item = CartoonTagOld(_tmpId,_tmpLabel,_tmpOrder)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // This statement serves one run only, so it is released as soon as the cursor has been
          // read.
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns the row whose id equals the argument, or null when there is none; for example,
   * findById(3) on a table without id 3 gives null.
   */
  public override suspend fun findById(id: Int): CartoonTagOld? {
    val _sql: String = "SELECT * FROM CartoonTag WHERE id=(?)"
    val i = RoomSQLiteQuery.Companion
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<CartoonTagOld?> {
      public override fun call(): CartoonTagOld? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
          val _cursorIndexOfLabel: Int = getColumnIndex(_cursor, "label")
          val _cursorIndexOfOrder: Int = getColumnIndex(_cursor, "order")
          val _result: CartoonTagOld?
          if (_cursor.moveToFirst()) {
            _result = CartoonTagOld(_cursor.getInt(_cursorIndexOfId),_cursor.getString(_cursorIndexOfLabel),_cursor.getInt(_cursorIndexOfOrder))
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reports that these queries need no type converter classes, since every column maps straight to
   * Int or String.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
