/*
 * Implements CartoonHistoryDao against a Room database. Adapters and shared statements are built
 * once in init and then drive the write methods, while the read methods compile a RoomSQLiteQuery
 * and map cursor rows into CartoonHistory objects. Each write runs through CoroutinesRoom.execute
 * with inTransaction set to true, opens its own transaction, and commits only if
 * setTransactionSuccessful is reached before endTransaction. The delete, update and lookup
 * statements match rows on the id, source and url columns together. flowAllOrderByTime keeps one
 * query alive and re-runs it on every change to the cartoonHistory table, while getAll and
 * getFromCartoonSummary run once and then release their query.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.util.getColumnIndexOrThrow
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
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonHistory
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import sqlite.SqliteStatement as e_2

/**
 * Every member works through the single RoomDatabase passed in, so all of them share its
 * connection pool, its transaction state and its invalidation tracking.
 */
public class CartoonHistoryDao_Impl(
  private val __db: RoomDatabase,
) : CartoonHistoryDao {
  /**
   * Binds all fifteen CartoonHistory columns into one INSERT OR ABORT statement, which insert
   * reuses on every call.
   */
  private val __insertionAdapterOfCartoonHistory: EntityInsertionAdapter<CartoonHistory>

  /**
   * Deletes the row whose id, source and url all equal the entity's own, so any other column
   * values in the entity are ignored.
   */
  private val __deletionAdapterOfCartoonHistory: EntityDeletionOrUpdateAdapter<CartoonHistory>

  /**
   * Overwrites every column of the row matched by the entity's id, source and url, including those
   * three key columns themselves.
   */
  private val __updateAdapterOfCartoonHistory: EntityDeletionOrUpdateAdapter<CartoonHistory>

  /**
   * A single compiled DELETE of all rows, borrowed by clear through acquire and handed back with
   * release after each use.
   */
  private val __preparedStmtOfClear: SharedSQLiteStatement

  /**
   * A single compiled DELETE with three placeholders, rebound with fresh arguments on each call to
   * deleteByCartoonSummary.
   */
  private val __preparedStmtOfDeleteByCartoonSummary: SharedSQLiteStatement

  /**
   * The adapters and statements are created here once per DAO instance and reused by every later
   * call, rather than rebuilt per operation.
   */
  init {
    this.__insertionAdapterOfCartoonHistory = CartoonHistoryInsertionAdapter(__db)
    this.__deletionAdapterOfCartoonHistory = CartoonHistoryDeletionAdapter(__db)
    this.__updateAdapterOfCartoonHistory = CartoonHistoryUpdateAdapter(__db)
    this.__preparedStmtOfClear = ClearCartoonHistoryQuery(__db)
    this.__preparedStmtOfDeleteByCartoonSummary = DeleteCartoonHistoryByCartoonSummaryQuery(__db)
  }

  /**
   * Any exception, such as a conflict that INSERT OR ABORT raises, skips setTransactionSuccessful,
   * so endTransaction rolls the insert back and the exception reaches the caller.
   */
  public override suspend fun insert(cartoonHistory: CartoonHistory): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    // The transaction is opened before the try, so endTransaction runs only for a transaction that
    // actually began, and it runs whether the write succeeds or throws.
    __db.beginTransaction()
    try {
      __insertionAdapterOfCartoonHistory.insert(cartoonHistory)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * If no row matches all three key values, the delete affects zero rows and no error is raised;
   * the affected-row count returned by handle is dropped.
   */
  public override suspend fun delete(cartoonHistory: CartoonHistory): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __deletionAdapterOfCartoonHistory.handle(cartoonHistory)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * The WHERE clause uses the entity's current id, source and url, so an entity whose key values
   * have changed matches no row, and nothing is written or reported.
   */
  public override suspend fun update(cartoonHistory: CartoonHistory): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __updateAdapterOfCartoonHistory.handle(cartoonHistory)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  // Runs the interface's default implementation inside a database transaction.
  public override suspend fun modify(cartoonHistory: CartoonHistory): Unit = __db.withTransaction {
    // Writes the default body makes through this DAO join the surrounding transaction, so if it
    // throws partway, all of those writes roll back together.
    super.modify(cartoonHistory)
  }

  // Runs the interface's default implementation inside a database transaction.
  public override suspend fun delete(cartoonHistory: List<CartoonHistory>): Unit = __db.withTransaction {
    // The whole list is committed or rolled back as one unit, rather than as one transaction per
    // item.
    super.delete(cartoonHistory)
  }

  /**
   * Removes every row in the table; on an empty table it deletes nothing and still commits
   * normally.
   */
  public override suspend fun clear(): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    // The statement is acquired outside both try blocks, and the outer finally hands it back even
    // when opening or ending the transaction throws.
    val _stmt: e_2 = __preparedStmtOfClear.acquire()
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
  })

  /**
   * detailUrl is compared with the url column. For example, the arguments ("1", "src", "/a")
   * delete only a row holding id "1", source "src" and url "/a".
   */
  public override suspend fun deleteByCartoonSummary(
    id: String,
    source: String,
    detailUrl: String,
  ): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    // Placeholders are numbered from 1 in the order they appear in the SQL, so id, source and
    // detailUrl must be bound as 1, 2 and 3.
    val _stmt: e_2 = __preparedStmtOfDeleteByCartoonSummary.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, id)
    _argIndex = 2
    _stmt.bindString(_argIndex, source)
    _argIndex = 3
    _stmt.bindString(_argIndex, detailUrl)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteByCartoonSummary.release(_stmt)
    }
  })

  /**
   * Rows come newest first by createTime: a row with createTime 200 is listed before one with 100.
   * The flow emits a fresh list after each committed change to the table.
   */
  public override fun flowAllOrderByTime(): Flow<List<CartoonHistory>> {
    val _sql: String = "SELECT * FROM cartoonHistory ORDER BY createTime DESC"
    // The query has no placeholders, so it is acquired with zero arguments and can be re-run
    // unchanged on every emission.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Room watches the listed table, and any write committed to it through this database makes the
    // callable run again.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("cartoonHistory"), object : Callable<List<CartoonHistory>> {
      public override fun call(): List<CartoonHistory> {
        // No CancellationSignal is passed, so a query already running finishes even if the
        // collector stops.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name rather than position, so the mapping still holds if
          // SELECT * returns them in another order; a missing column throws instead of giving
          // wrong data.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfCover: Int = getColumnIndexOrThrow(_cursor, "cover")
          val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _columnIndexOfLastLineId: Int = getColumnIndexOrThrow(_cursor, "lastLineId")
          val _columnIndexOfLastLinesIndex: Int = getColumnIndexOrThrow(_cursor, "lastLinesIndex")
          val _columnIndexOfLastLineTitle: Int = getColumnIndexOrThrow(_cursor, "lastLineTitle")
          val _columnIndexOfLastEpisodeId: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeId")
          val _columnIndexOfLastEpisodeOrder: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeOrder")
          val _columnIndexOfLastEpisodeIndex: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeIndex")
          val _columnIndexOfLastEpisodeTitle: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeTitle")
          val _columnIndexOfLastProcessTime: Int = getColumnIndexOrThrow(_cursor, "lastProcessTime")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          // The list is sized from the cursor's row count, so rows are added without the list
          // having to grow.
          val _result: MutableList<CartoonHistory> = ArrayList<CartoonHistory>(_cursor.getCount())
          // A new cursor sits before the first row, so the first moveToNext lands on row one; on
          // an empty table the loop body never runs and an empty list comes back.
          while (_cursor.moveToNext()) {
            val _item: CartoonHistory
            val _tmpId: String
            _tmpId = _cursor.getString(_columnIndexOfId)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_columnIndexOfUrl)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_columnIndexOfSource)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpCover: String
            _tmpCover = _cursor.getString(_columnIndexOfCover)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_columnIndexOfIntro)
            val _tmpLastLineId: String
            _tmpLastLineId = _cursor.getString(_columnIndexOfLastLineId)
            val _tmpLastLinesIndex: Int
            // Index and order columns are read as Int and the time columns as Long, mirroring how
            // the insert and update adapters bind them.
            _tmpLastLinesIndex = _cursor.getInt(_columnIndexOfLastLinesIndex)
            val _tmpLastLineTitle: String
            _tmpLastLineTitle = _cursor.getString(_columnIndexOfLastLineTitle)
            val _tmpLastEpisodeId: String
            _tmpLastEpisodeId = _cursor.getString(_columnIndexOfLastEpisodeId)
            val _tmpLastEpisodeOrder: Int
            _tmpLastEpisodeOrder = _cursor.getInt(_columnIndexOfLastEpisodeOrder)
            val _tmpLastEpisodeIndex: Int
            _tmpLastEpisodeIndex = _cursor.getInt(_columnIndexOfLastEpisodeIndex)
            val _tmpLastEpisodeTitle: String
            _tmpLastEpisodeTitle = _cursor.getString(_columnIndexOfLastEpisodeTitle)
            val _tmpLastProcessTime: Long
            _tmpLastProcessTime = _cursor.getLong(_columnIndexOfLastProcessTime)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
            // Arguments are passed by position, so their order must follow the CartoonHistory
            // constructor's parameter order exactly.
            _item =
                CartoonHistory(_tmpId,_tmpUrl,_tmpSource,_tmpName,_tmpCover,_tmpIntro,_tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineTitle,_tmpLastEpisodeId,_tmpLastEpisodeOrder,_tmpLastEpisodeIndex,_tmpLastEpisodeTitle,_tmpLastProcessTime,_tmpCreateTime)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed here; the statement stays acquired because the next emission
          // runs the same query again.
          _cursor.close()
        }
      }

      // The query is reused on every emission, so it is only released once the callable is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * The rows come back in no stated order. The CancellationSignal lets Room abort the running
   * query when the calling coroutine is cancelled.
   */
  public override suspend fun getAll(): List<CartoonHistory> {
    val _sql: String = "SELECT * FROM cartoonHistory"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Passing false runs the read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<List<CartoonHistory>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        val _columnIndexOfCover: Int = getColumnIndexOrThrow(_cursor, "cover")
        val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
        val _columnIndexOfLastLineId: Int = getColumnIndexOrThrow(_cursor, "lastLineId")
        val _columnIndexOfLastLinesIndex: Int = getColumnIndexOrThrow(_cursor, "lastLinesIndex")
        val _columnIndexOfLastLineTitle: Int = getColumnIndexOrThrow(_cursor, "lastLineTitle")
        val _columnIndexOfLastEpisodeId: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeId")
        val _columnIndexOfLastEpisodeOrder: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeOrder")
        val _columnIndexOfLastEpisodeIndex: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeIndex")
        val _columnIndexOfLastEpisodeTitle: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeTitle")
        val _columnIndexOfLastProcessTime: Int = getColumnIndexOrThrow(_cursor, "lastProcessTime")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
        val _result: MutableList<CartoonHistory> = ArrayList<CartoonHistory>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: CartoonHistory
          val _tmpId: String
          _tmpId = _cursor.getString(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _cursor.getString(_columnIndexOfUrl)
          val _tmpSource: String
          _tmpSource = _cursor.getString(_columnIndexOfSource)
          val _tmpName: String
          _tmpName = _cursor.getString(_columnIndexOfName)
          val _tmpCover: String
          _tmpCover = _cursor.getString(_columnIndexOfCover)
          val _tmpIntro: String
          _tmpIntro = _cursor.getString(_columnIndexOfIntro)
          val _tmpLastLineId: String
          _tmpLastLineId = _cursor.getString(_columnIndexOfLastLineId)
          val _tmpLastLinesIndex: Int
          _tmpLastLinesIndex = _cursor.getInt(_columnIndexOfLastLinesIndex)
          val _tmpLastLineTitle: String
          _tmpLastLineTitle = _cursor.getString(_columnIndexOfLastLineTitle)
          val _tmpLastEpisodeId: String
          _tmpLastEpisodeId = _cursor.getString(_columnIndexOfLastEpisodeId)
          val _tmpLastEpisodeOrder: Int
          _tmpLastEpisodeOrder = _cursor.getInt(_columnIndexOfLastEpisodeOrder)
          val _tmpLastEpisodeIndex: Int
          _tmpLastEpisodeIndex = _cursor.getInt(_columnIndexOfLastEpisodeIndex)
          val _tmpLastEpisodeTitle: String
          _tmpLastEpisodeTitle = _cursor.getString(_columnIndexOfLastEpisodeTitle)
          val _tmpLastProcessTime: Long
          _tmpLastProcessTime = _cursor.getLong(_columnIndexOfLastProcessTime)
          val _tmpCreateTime: Long
          _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
          _item =
              CartoonHistory(_tmpId,_tmpUrl,_tmpSource,_tmpName,_tmpCover,_tmpIntro,_tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineTitle,_tmpLastEpisodeId,_tmpLastEpisodeOrder,_tmpLastEpisodeIndex,_tmpLastEpisodeTitle,_tmpLastProcessTime,_tmpCreateTime)
          _result.add(_item)
        }
        return@Callable _result
      } finally {
        // This query is single-use, so once the cursor is closed it is also returned to Room's
        // shared pool of query objects.
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * Returns the first row matching all three values, or null if none does; if several rows match,
   * the others are ignored.
   */
  public override suspend fun getFromCartoonSummary(
    id: String,
    source: String,
    detailUrl: String,
  ): CartoonHistory? {
    // As in deleteByCartoonSummary, detailUrl is matched against the url column.
    val _sql: String = "SELECT * FROM cartoonHistory WHERE id=(?) AND source=(?) AND url=(?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    _argIndex = 2
    _statement.bindString(_argIndex, source)
    _argIndex = 3
    _statement.bindString(_argIndex, detailUrl)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<CartoonHistory?> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        val _columnIndexOfCover: Int = getColumnIndexOrThrow(_cursor, "cover")
        val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
        val _columnIndexOfLastLineId: Int = getColumnIndexOrThrow(_cursor, "lastLineId")
        val _columnIndexOfLastLinesIndex: Int = getColumnIndexOrThrow(_cursor, "lastLinesIndex")
        val _columnIndexOfLastLineTitle: Int = getColumnIndexOrThrow(_cursor, "lastLineTitle")
        val _columnIndexOfLastEpisodeId: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeId")
        val _columnIndexOfLastEpisodeOrder: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeOrder")
        val _columnIndexOfLastEpisodeIndex: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeIndex")
        val _columnIndexOfLastEpisodeTitle: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeTitle")
        val _columnIndexOfLastProcessTime: Int = getColumnIndexOrThrow(_cursor, "lastProcessTime")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
        val _result: CartoonHistory?
        if (_cursor.moveToFirst()) {
          val _tmpId: String
          _tmpId = _cursor.getString(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _cursor.getString(_columnIndexOfUrl)
          val _tmpSource: String
          _tmpSource = _cursor.getString(_columnIndexOfSource)
          val _tmpName: String
          _tmpName = _cursor.getString(_columnIndexOfName)
          val _tmpCover: String
          _tmpCover = _cursor.getString(_columnIndexOfCover)
          val _tmpIntro: String
          _tmpIntro = _cursor.getString(_columnIndexOfIntro)
          val _tmpLastLineId: String
          _tmpLastLineId = _cursor.getString(_columnIndexOfLastLineId)
          val _tmpLastLinesIndex: Int
          _tmpLastLinesIndex = _cursor.getInt(_columnIndexOfLastLinesIndex)
          val _tmpLastLineTitle: String
          _tmpLastLineTitle = _cursor.getString(_columnIndexOfLastLineTitle)
          val _tmpLastEpisodeId: String
          _tmpLastEpisodeId = _cursor.getString(_columnIndexOfLastEpisodeId)
          val _tmpLastEpisodeOrder: Int
          _tmpLastEpisodeOrder = _cursor.getInt(_columnIndexOfLastEpisodeOrder)
          val _tmpLastEpisodeIndex: Int
          _tmpLastEpisodeIndex = _cursor.getInt(_columnIndexOfLastEpisodeIndex)
          val _tmpLastEpisodeTitle: String
          _tmpLastEpisodeTitle = _cursor.getString(_columnIndexOfLastEpisodeTitle)
          val _tmpLastProcessTime: Long
          _tmpLastProcessTime = _cursor.getLong(_columnIndexOfLastProcessTime)
          val _tmpCreateTime: Long
          _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
          _result =
              CartoonHistory(_tmpId,_tmpUrl,_tmpSource,_tmpName,_tmpCover,_tmpIntro,_tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineTitle,_tmpLastEpisodeId,_tmpLastEpisodeOrder,_tmpLastEpisodeIndex,_tmpLastEpisodeTitle,_tmpLastProcessTime,_tmpCreateTime)
        } else {
          _result = null
        }
        return@Callable _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * Lists the type converters this DAO needs: none, since every column maps directly to a String,
   * Int or Long.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
