/*
 * Implements SearchHistoryDao on a RoomDatabase, reading and writing SearchHistoryOld rows in the
 * SearchHistory table. Writes reuse four statement helpers built once in init. Each write runs
 * through CoroutinesRoom.execute with inTransaction set, inside an explicit begin/commit/end
 * block. Reads acquire a RoomSQLiteQuery, run it in a Callable, and map cursor columns into
 * entities or plain strings. flowTopContent is the only observable query: its Flow queries again
 * whenever the SearchHistory table changes.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.util.getColumnIndex
import androidx.room.util.query

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction

import com.tortaza.easybangumi4.cartoon.old.entity.SearchHistoryOld

import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

import sqlite.SqliteStatement

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SearchHistoryDao_Impl(
  __db: RoomDatabase,
) : SearchHistoryDao {
  private val __db: RoomDatabase

  /**
   * The adapters and the clear statement are created once and shared by every call; each holds its
   * SQL and binds a SearchHistoryOld into it.
   */
  private val __insertionAdapterOfSearchHistoryOld: EntityInsertionAdapter<SearchHistoryOld>

  private val __deletionAdapterOfSearchHistoryOld: EntityDeletionOrUpdateAdapter<SearchHistoryOld>

  private val __updateAdapterOfSearchHistoryOld: EntityDeletionOrUpdateAdapter<SearchHistoryOld>

  private val __preparedStmtOfClear: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfSearchHistoryOld = SearchHistoryInsertionAdapter(__db)
    this.__deletionAdapterOfSearchHistoryOld = SearchHistoryDeletionAdapter(__db)
    this.__updateAdapterOfSearchHistoryOld = SearchHistoryUpdateAdapter(__db)
    this.__preparedStmtOfClear = SearchHistoryClearQuery(__db)
  }

  /**
   * The row is committed only if setTransactionSuccessful is reached; an exception from the
   * insert, such as a constraint conflict under OR ABORT, skips it and endTransaction rolls back.
   */
  public override suspend fun insert(historyBean: SearchHistoryOld): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfSearchHistoryOld.insert(historyBean)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Only the entity's id is used; if no row has that id, nothing is deleted and no error is
   * raised.
   */
  public override suspend fun delete(historyBean: SearchHistoryOld): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfSearchHistoryOld.handle(historyBean)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Overwrites the row whose id matches; with no match the update changes nothing and does not
   * fail.
   */
  public override suspend fun modify(historyBean: SearchHistoryOld): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfSearchHistoryOld.handle(historyBean)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Runs the interface's own insertOrModify body through withTransaction on this database.
   */
  public override suspend fun insertOrModify(content: String): Unit = __db.withTransaction {
    // Any DAO calls made by the default body join this one transaction, so they commit or roll
    // back together.
    super@SearchHistoryDao_Impl.insertOrModify(content)
  }

  public override suspend fun clear(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The shared statement is taken before the transaction and released in the outer finally, so
      // it goes back even if the delete or commit throws.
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
  })

  public override fun flowTopContent(): Flow<List<String>> {
    // Gives the ten newest contents, newest first; rows with equal timestamps come in no fixed
    // order.
    val _sql: String = "SELECT content FROM SearchHistory ORDER BY timestamp DESC LIMIT 10"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The Flow reruns call on each SearchHistory invalidation and reuses the same statement every
    // time, so it is released only in finalize, once the callable is collected.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("SearchHistory"), object : Callable<MutableList<String>> {
      public override fun call(): MutableList<String> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<String> = mutableListOf<String>()
          while (_cursor.moveToNext()) {
            val _item: String
            // Index 0 is content, the only selected column.
            _item = _cursor.getString(0)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun getAll(): List<SearchHistoryOld> {
    val _sql: String = "SELECT * FROM SearchHistory ORDER BY timestamp DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // No transaction here; the CancellationSignal lets a cancelled coroutine abort the running
    // query.
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object : Callable<MutableList<SearchHistoryOld>> {
      public override fun call(): MutableList<SearchHistoryOld> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are found by name because SELECT * takes its order from the table definition.
          val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
          val _cursorIndexOfTimestamp: Int = getColumnIndex(_cursor, "timestamp")
          val _cursorIndexOfContent: Int = getColumnIndex(_cursor, "content")
          // Presized to the row count; an empty table yields an empty list, not null.
          val _result: MutableList<SearchHistoryOld> = ArrayList<SearchHistoryOld>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SearchHistoryOld
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpContent: String
            _tmpContent = _cursor.getString(_cursorIndexOfContent)
            _item = SearchHistoryOld(_tmpId,_tmpTimestamp,_tmpContent)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // Each call acquires its own statement, so it is released with the cursor, unlike the
          // flow's.
          _statement.release()
        }
      }
    })
  }

  public override suspend fun get(content: String): SearchHistoryOld? {
    // Exact match under SQLite's default collation, so "Abc" does not find "abc".
    val _sql: String = "SELECT * FROM SearchHistory WHERE content=(?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The argument is bound on the calling coroutine, before the query runs inside the callable.
    _statement.bindString(_argIndex, content)
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object : Callable<SearchHistoryOld?> {
      public override fun call(): SearchHistoryOld? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
          val _cursorIndexOfTimestamp: Int = getColumnIndex(_cursor, "timestamp")
          val _cursorIndexOfContent: Int = getColumnIndex(_cursor, "content")
          val _result: SearchHistoryOld?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpContent: String
            _tmpContent = _cursor.getString(_cursorIndexOfContent)
            _result = SearchHistoryOld(_tmpId,_tmpTimestamp,_tmpContent)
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

  public companion object {
    /**
     * Every column maps to Int, Long or String, so no type converters are listed.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
