/*
 * Stores and reads CartoonInfo records in the SQLite table CartoonInfoV2 through Room,
 * implementing CartoonInfoDao. Writes go through insert, delete and update adapters and shared
 * statements built once in the constructor. Each write runs in its own transaction on Room's
 * coroutine executor. The interface's default methods are wrapped in withTransaction, so the
 * writes they make commit or roll back together. Reads come in three forms: Flows that re-run
 * their query whenever the table changes, suspending one-shot queries, and blocking queries. Every
 * read maps the same 34 columns by name into the CartoonInfo constructor, with booleans stored as
 * 1 or 0.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * One instance serves one RoomDatabase. Every field below is assigned once in init and afterwards
 * only read, and the compiled statements those fields hold are shared by every caller of this
 * instance.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CartoonInfoDao_Impl(
  __db: RoomDatabase,
) : CartoonInfoDao {
  /**
   * Database handle used for transactions, queries and compiling statements. The same object is
   * passed to every adapter and to CoroutinesRoom, so all work here goes through one invalidation
   * tracker. That tracker is what lets the Flows below see writes made by insert, update, delete
   * and clearAll.
   */
  private val __db: RoomDatabase

  /**
   * Writes a whole CartoonInfo as one row with INSERT OR REPLACE. Its insert() acquires the
   * compiled statement, fills it through bind() below, runs it and returns it for reuse.
   */
  private val __insertionAdapterOfCartoonInfo: EntityInsertionAdapter<CartoonInfo>

  /**
   * Deletes the row whose id and source match a given CartoonInfo. Only those two fields are read
   * from the entity, so the values of its other fields make no difference to which row goes.
   */
  private val __deletionAdapterOfCartoonInfo: EntityDeletionOrUpdateAdapter<CartoonInfo>

  /**
   * Rewrites every column of the row matched by the entity's id and source. It is used by
   * update(), and its handle() reports how many rows changed.
   */
  private val __updateAdapterOfCartoonInfo: EntityDeletionOrUpdateAdapter<CartoonInfo>

  /**
   * Reusable DELETE keyed only by plain id and source strings, so callers can remove a row without
   * building a CartoonInfo first.
   */
  private val __preparedStmtOfDeleteByCartoonSummary: SharedSQLiteStatement

  /**
   * Reusable statement that empties the table. It has no parameters, so nothing is bound before
   * each run.
   */
  private val __preparedStmtOfClearAll: SharedSQLiteStatement

  /**
   * Room compiles each SQL string below only when its statement is first acquired, so building
   * this object runs no SQL. The column lists in the INSERT and UPDATE strings must change
   * together with the index numbers in the matching bind() methods, or values land in the wrong
   * columns.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfCartoonInfo = object : EntityInsertionAdapter<CartoonInfo>(__db) {
      // OR REPLACE means a new row that clashes with an existing one on any uniqueness constraint
      // first deletes the old row. Inserting a CartoonInfo that is already stored therefore
      // overwrites all 34 columns instead of failing, and no value from the old row is kept.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CartoonInfoV2` (`id`,`source`,`name`,`coverUrl`,`intro`,`url`,`isDetailed`,`genre`,`description`,`updateStrategy`,`isUpdate`,`status`,`lastUpdateTime`,`isShowLine`,`sourceName`,`reversal`,`sortByKey`,`isPlayLineLoad`,`playLineString`,`tags`,`starTime`,`upTime`,`lastHistoryTime`,`lastPlayLineEpisodeString`,`lastLineId`,`lastLinesIndex`,`lastLineLabel`,`lastEpisodeId`,`lastEpisodeOrder`,`lastEpisodeIndex`,`lastEpisodeLabel`,`lastTotalTile`,`lastProcessTime`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list above exactly: position 1 is id, 2 is
      // source, and so on up to 34 for createTime. A field bound at the wrong index silently lands
      // in another column of the same SQLite type.
      protected override fun bind(statement: SupportSQLiteStatement, entity: CartoonInfo) {
        // id goes first and source second. Together they are the pair that the delete, update and
        // lookup statements in this class match on.
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.source)
        statement.bindString(3, entity.name)
        statement.bindString(4, entity.coverUrl)
        statement.bindString(5, entity.intro)
        statement.bindString(6, entity.url)
        // SQLite has no boolean type, so each flag is stored as the integer 1 for true and 0 for
        // false. The readers below turn any non-zero value back into true. For example, isDetailed
        // = true binds 1 at position 7.
        val _tmp: Int = if (entity.isDetailed) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindString(8, entity.genre)
        statement.bindString(9, entity.description)
        // Int fields such as updateStrategy and status are widened to Long because bindLong is the
        // only integer binder. The readers narrow them back with getInt.
        statement.bindLong(10, entity.updateStrategy.toLong())
        val _tmp_1: Int = if (entity.isUpdate) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        statement.bindLong(12, entity.status.toLong())
        // Long fields are bound unchanged. For example, lastUpdateTime goes to position 13 with no
        // conversion.
        statement.bindLong(13, entity.lastUpdateTime)
        val _tmp_2: Int = if (entity.isShowLine) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        statement.bindString(15, entity.sourceName)
        val _tmp_3: Int = if (entity.reversal) 1 else 0
        statement.bindLong(16, _tmp_3.toLong())
        statement.bindString(17, entity.sortByKey)
        val _tmp_4: Int = if (entity.isPlayLineLoad) 1 else 0
        statement.bindLong(18, _tmp_4.toLong())
        statement.bindString(19, entity.playLineString)
        statement.bindString(20, entity.tags)
        // starTime at position 21 is the value flowAllStar filters on: a row appears there only
        // while this value is above 0.
        statement.bindLong(21, entity.starTime)
        statement.bindLong(22, entity.upTime)
        // lastHistoryTime at position 23 drives flowAllHistory and getAllHistory. They list a row
        // only when this value is above 0 and sort by it, largest first.
        statement.bindLong(23, entity.lastHistoryTime)
        statement.bindString(24, entity.lastPlayLineEpisodeString)
        statement.bindString(25, entity.lastLineId)
        // Index fields such as lastLinesIndex are widened and stored as integers. Any value,
        // negative included, is kept as is, because no range check happens here.
        statement.bindLong(26, entity.lastLinesIndex.toLong())
        statement.bindString(27, entity.lastLineLabel)
        statement.bindString(28, entity.lastEpisodeId)
        statement.bindLong(29, entity.lastEpisodeOrder.toLong())
        statement.bindLong(30, entity.lastEpisodeIndex.toLong())
        statement.bindString(31, entity.lastEpisodeLabel)
        statement.bindLong(32, entity.lastTotalTile)
        statement.bindLong(33, entity.lastProcessTime)
        // createTime is the 34th and last value. Adding a column means adding a name and a
        // placeholder to the INSERT string, a bind here and in the update binding, and a
        // constructor argument in every reader.
        statement.bindLong(34, entity.createTime)
      }
    }
    this.__deletionAdapterOfCartoonInfo = object : EntityDeletionOrUpdateAdapter<CartoonInfo>(__db) {
      // Matches on both id and source. Two rows with the same id but different sources are
      // therefore different records, and deleting one leaves the other in place.
      protected override fun createQuery(): String = "DELETE FROM `CartoonInfoV2` WHERE `id` = ? AND `source` = ?"

      // Binds only the two key values. A CartoonInfo whose id and source match no row deletes
      // nothing, and handle() reports 0 without raising an error.
      protected override fun bind(statement: SupportSQLiteStatement, entity: CartoonInfo) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.source)
      }
    }
    this.__updateAdapterOfCartoonInfo = object : EntityDeletionOrUpdateAdapter<CartoonInfo>(__db) {
      // UPDATE OR REPLACE rewrites all 34 columns of the row found by id and source. If the new
      // values would clash with a uniqueness constraint held by another row, SQLite deletes that
      // other row instead of failing.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `CartoonInfoV2` SET `id` = ?,`source` = ?,`name` = ?,`coverUrl` = ?,`intro` = ?,`url` = ?,`isDetailed` = ?,`genre` = ?,`description` = ?,`updateStrategy` = ?,`isUpdate` = ?,`status` = ?,`lastUpdateTime` = ?,`isShowLine` = ?,`sourceName` = ?,`reversal` = ?,`sortByKey` = ?,`isPlayLineLoad` = ?,`playLineString` = ?,`tags` = ?,`starTime` = ?,`upTime` = ?,`lastHistoryTime` = ?,`lastPlayLineEpisodeString` = ?,`lastLineId` = ?,`lastLinesIndex` = ?,`lastLineLabel` = ?,`lastEpisodeId` = ?,`lastEpisodeOrder` = ?,`lastEpisodeIndex` = ?,`lastEpisodeLabel` = ?,`lastTotalTile` = ?,`lastProcessTime` = ?,`createTime` = ? WHERE `id` = ? AND `source` = ?"

      // Binds 36 values. Positions 1 to 34 fill the SET list in the same order as the insert
      // binding, and 35 and 36 fill the WHERE clause.
      protected override fun bind(statement: SupportSQLiteStatement, entity: CartoonInfo) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.source)
        statement.bindString(3, entity.name)
        statement.bindString(4, entity.coverUrl)
        statement.bindString(5, entity.intro)
        statement.bindString(6, entity.url)
        val _tmp: Int = if (entity.isDetailed) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindString(8, entity.genre)
        statement.bindString(9, entity.description)
        statement.bindLong(10, entity.updateStrategy.toLong())
        val _tmp_1: Int = if (entity.isUpdate) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        statement.bindLong(12, entity.status.toLong())
        statement.bindLong(13, entity.lastUpdateTime)
        val _tmp_2: Int = if (entity.isShowLine) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        statement.bindString(15, entity.sourceName)
        val _tmp_3: Int = if (entity.reversal) 1 else 0
        statement.bindLong(16, _tmp_3.toLong())
        statement.bindString(17, entity.sortByKey)
        val _tmp_4: Int = if (entity.isPlayLineLoad) 1 else 0
        statement.bindLong(18, _tmp_4.toLong())
        statement.bindString(19, entity.playLineString)
        statement.bindString(20, entity.tags)
        statement.bindLong(21, entity.starTime)
        statement.bindLong(22, entity.upTime)
        statement.bindLong(23, entity.lastHistoryTime)
        statement.bindString(24, entity.lastPlayLineEpisodeString)
        statement.bindString(25, entity.lastLineId)
        statement.bindLong(26, entity.lastLinesIndex.toLong())
        statement.bindString(27, entity.lastLineLabel)
        statement.bindString(28, entity.lastEpisodeId)
        statement.bindLong(29, entity.lastEpisodeOrder.toLong())
        statement.bindLong(30, entity.lastEpisodeIndex.toLong())
        statement.bindString(31, entity.lastEpisodeLabel)
        statement.bindLong(32, entity.lastTotalTile)
        statement.bindLong(33, entity.lastProcessTime)
        statement.bindLong(34, entity.createTime)
        // The WHERE clause uses the same id and source that were just written into positions 1 and
        // 2. This update can therefore only change non-key columns; moving a record to a different
        // id or source takes a delete plus an insert.
        statement.bindString(35, entity.id)
        statement.bindString(36, entity.source)
      }
    }
    this.__preparedStmtOfDeleteByCartoonSummary = object : SharedSQLiteStatement(__db) {
      // Same row selection as the deletion adapter, but fed by plain strings. The parentheses
      // around each placeholder do not change the match.
      public override fun createQuery(): String = "DELETE FROM CartoonInfoV2 WHERE id=(?) AND source=(?)"
    }
    this.__preparedStmtOfClearAll = object : SharedSQLiteStatement(__db) {
      // There is no WHERE clause, so every row of CartoonInfoV2 is removed, whatever its starTime
      // or lastHistoryTime.
      public override fun createQuery(): String = "DELETE FROM CartoonInfoV2"
    }
  }

  /**
   * The true flag makes CoroutinesRoom run this work on Room's transaction executor, away from the
   * caller's thread. If a transaction is already open on the current thread, the Callable runs
   * directly and joins that transaction.
   */
  public override suspend fun insert(cartoonInfo: CartoonInfo): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The steps are begin, mark successful, end. If the insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls the write back. When this runs nested inside an outer
      // transaction, a failed inner transaction makes Android roll back the whole outer one.
      __db.beginTransaction()
      try {
        // The adapter acquires the shared INSERT statement, fills it through bind() above,
        // executes it and releases the statement before returning.
        __insertionAdapterOfCartoonInfo.insert(cartoonInfo)
        __db.setTransactionSuccessful()
      } finally {
        // Runs on both success and failure, so the transaction is never left open on this
        // connection.
        __db.endTransaction()
      }
    }
  })

  /**
   * Removes the row matched by the entity's id and source as one transaction. Deleting a record
   * that is not stored completes normally.
   */
  public override suspend fun delete(cartoonInfo: CartoonInfo): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle() returns how many rows were deleted, and that count is dropped here. Callers
        // cannot tell whether a row was actually removed.
        __deletionAdapterOfCartoonInfo.handle(cartoonInfo)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Writes every field of cartoonInfo over the stored row with the same id and source. If no such
   * row exists, nothing is written and no row is created; in that case use insert.
   */
  public override suspend fun update(cartoonInfo: CartoonInfo): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Commits only if handle() returns without throwing. A matched row count of 0 still counts
        // as success.
        __updateAdapterOfCartoonInfo.handle(cartoonInfo)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  // The following methods run the interface's default implementation inside a database transaction.
  public override suspend fun transaction(block: suspend () -> Unit) {
    // If block throws, withTransaction rolls back every write made inside it and rethrows the
    // exception to the caller.
    __db.withTransaction {
      super@CartoonInfoDao_Impl.transaction(block)
    }
  }

  /**
   * DAO suspend calls made from the default body run on the transaction's thread. Their own
   * beginTransaction calls therefore nest inside this transaction rather than opening a separate
   * one.
   */
  public override suspend fun modify(cartoonInfo: CartoonInfo) {
    __db.withTransaction {
      super@CartoonInfoDao_Impl.modify(cartoonInfo)
    }
  }

  /**
   * If the default body fails partway through the list, the writes it already made for earlier
   * items are rolled back along with the rest.
   */
  public override suspend fun modify(cartoonInfo: List<CartoonInfo>) {
    __db.withTransaction {
      super@CartoonInfoDao_Impl.modify(cartoonInfo)
    }
  }

  /**
   * Room notifies observers of CartoonInfoV2 once this transaction ends. A Flow collector
   * therefore never sees the table between two writes made by the default deleteHistory body.
   */
  public override suspend fun deleteHistory(cartoonInfo: CartoonInfo) {
    __db.withTransaction {
      super@CartoonInfoDao_Impl.deleteHistory(cartoonInfo)
    }
  }

  /**
   * The list overload gives the same guarantee: an exception for any element leaves every row as
   * it was before the call.
   */
  public override suspend fun deleteHistory(cartoon: List<CartoonInfo>) {
    __db.withTransaction {
      super@CartoonInfoDao_Impl.deleteHistory(cartoon)
    }
  }

  /**
   * Any writes the default clearHistory body has made before a failure are undone. clearAll below
   * is a separate single statement that removes every row.
   */
  public override suspend fun clearHistory() {
    __db.withTransaction {
      super@CartoonInfoDao_Impl.clearHistory()
    }
  }

  public override suspend fun migrateStar(
    sourceId: String,
    sourceKey: String,
    targetDraft: CartoonInfo,
  ): CartoonInfo? = __db.withTransaction {
    // The CartoonInfo? returned by the default body becomes the result of withTransaction and is
    // handed back only after the transaction commits. If the body throws, nothing is returned and
    // its writes are undone.
    super@CartoonInfoDao_Impl.migrateStar(sourceId, sourceKey, targetDraft)
  }

  public override suspend fun renameTag(oldTag: String, newTag: String) {
    __db.withTransaction {
      // Any rows the default renameTag body has already rewritten are restored if it throws before
      // finishing.
      super@CartoonInfoDao_Impl.renameTag(oldTag, newTag)
    }
  }

  public override suspend fun deleteStar(cartoonInfo: CartoonInfo) {
    __db.withTransaction {
      // The default body's writes become visible to other connections and to the Flows below all
      // at once, when the transaction commits.
      super@CartoonInfoDao_Impl.deleteStar(cartoonInfo)
    }
  }

  public override suspend fun deleteStar(cartoonInfoList: List<CartoonInfo>) {
    __db.withTransaction {
      // Deletes for every list element share one transaction. Observers are notified once for the
      // whole list rather than once per element.
      super@CartoonInfoDao_Impl.deleteStar(cartoonInfoList)
    }
  }

  /**
   * Suspending delete by key strings. It runs as its own transaction on Room's transaction
   * executor, or joins one already open on the current thread.
   */
  public override suspend fun deleteByCartoonSummary(id: String, source: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // acquire() hands out the shared compiled statement, or a fresh one if another caller is
      // using it. Concurrent deletes therefore do not overwrite each other's bound values.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByCartoonSummary.acquire()
      // Binding happens before the transaction starts. Positions 1 and 2 match id and source in
      // the SQL.
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, id)
      _argIndex = 2
      _stmt.bindString(_argIndex, source)
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns the number of rows removed, which is ignored. With an id
          // and source that match nothing, it removes 0 rows and still commits.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Releasing in the outer finally returns the statement to the shared slot even when the
        // delete fails, so the next caller can reuse it.
        __preparedStmtOfDeleteByCartoonSummary.release(_stmt)
      }
    }
  })

  /**
   * Removes every row with one statement in one transaction. Afterwards each Flow below re-runs
   * and emits an empty list, or null in the case of flowByCartoonSummary.
   */
  public override suspend fun clearAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // No parameters are bound, so the same compiled statement is reused unchanged on every call.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearAll.release(_stmt)
      }
    }
  })

  /**
   * Emits the full table as a list, then again after every committed write to CartoonInfoV2. The
   * first query runs when the Flow is collected, not when this method is called.
   */
  public override fun flowAll(): Flow<List<CartoonInfo>> {
    val _sql: String = "SELECT * FROM CartoonInfoV2"
    // Takes a pooled query object sized for 0 arguments. It is held for the whole life of the Flow
    // because every re-run uses it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The false flag runs each query outside a transaction. The table array tells the invalidation
    // tracker what to watch: any insert, update or delete on CartoonInfoV2 triggers a re-query.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("CartoonInfoV2"), object : Callable<List<CartoonInfo>> {
      // The query object cannot be released after one run because the Flow may run it again. It
      // goes back to the pool only when this Callable is garbage collected.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<CartoonInfo> {
        // maybeCopy is false, so the live cursor is read directly instead of a copy. The null
        // signal means the query itself cannot be cancelled midway.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up by name once per run, so the physical order of columns
          // in the table does not matter. A missing column throws IllegalArgumentException before
          // any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfIsDetailed: Int = getColumnIndexOrThrow(_cursor, "isDetailed")
          val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor,
              "updateStrategy")
          val _cursorIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor,
              "lastUpdateTime")
          val _cursorIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
          val _cursorIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _cursorIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
          val _cursorIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
          val _cursorIndexOfIsPlayLineLoad: Int = getColumnIndexOrThrow(_cursor,
              "isPlayLineLoad")
          val _cursorIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor,
              "playLineString")
          val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _cursorIndexOfStarTime: Int = getColumnIndexOrThrow(_cursor, "starTime")
          val _cursorIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
          val _cursorIndexOfLastHistoryTime: Int = getColumnIndexOrThrow(_cursor,
              "lastHistoryTime")
          val _cursorIndexOfLastPlayLineEpisodeString: Int = getColumnIndexOrThrow(_cursor,
              "lastPlayLineEpisodeString")
          val _cursorIndexOfLastLineId: Int = getColumnIndexOrThrow(_cursor, "lastLineId")
          val _cursorIndexOfLastLinesIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastLinesIndex")
          val _cursorIndexOfLastLineLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastLineLabel")
          val _cursorIndexOfLastEpisodeId: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeId")
          val _cursorIndexOfLastEpisodeOrder: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeOrder")
          val _cursorIndexOfLastEpisodeIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeIndex")
          val _cursorIndexOfLastEpisodeLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeLabel")
          val _cursorIndexOfLastTotalTile: Int = getColumnIndexOrThrow(_cursor,
              "lastTotalTile")
          val _cursorIndexOfLastProcessTime: Int = getColumnIndexOrThrow(_cursor,
              "lastProcessTime")
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          // Pre-sizes the list to the row count. With an empty table the loop below never runs and
          // an empty list is emitted.
          val _result: MutableList<CartoonInfo> = ArrayList<CartoonInfo>(_cursor.getCount())
          // moveToNext starts before the first row, so each row is visited once in the order
          // SQLite returns them. This query has no ORDER BY, so that order is not fixed.
          while (_cursor.moveToNext()) {
            val _item: CartoonInfo
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            val _tmpIsDetailed: Boolean
            val _tmp: Int
            // Reads the stored integer and treats any non-zero value as true. The 1 written by the
            // adapters reads back as true and 0 as false.
            _tmp = _cursor.getInt(_cursorIndexOfIsDetailed)
            _tmpIsDetailed = _tmp != 0
            val _tmpGenre: String
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpUpdateStrategy: Int
            // updateStrategy was widened to Long on write and is read back with getInt. Any value
            // that started as an Int comes back unchanged.
            _tmpUpdateStrategy = _cursor.getInt(_cursorIndexOfUpdateStrategy)
            val _tmpIsUpdate: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate)
            _tmpIsUpdate = _tmp_1 != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime)
            val _tmpIsShowLine: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowLine)
            _tmpIsShowLine = _tmp_2 != 0
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName)
            val _tmpReversal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfReversal)
            _tmpReversal = _tmp_3 != 0
            val _tmpSortByKey: String
            _tmpSortByKey = _cursor.getString(_cursorIndexOfSortByKey)
            val _tmpIsPlayLineLoad: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayLineLoad)
            _tmpIsPlayLineLoad = _tmp_4 != 0
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_cursorIndexOfPlayLineString)
            val _tmpTags: String
            _tmpTags = _cursor.getString(_cursorIndexOfTags)
            val _tmpStarTime: Long
            _tmpStarTime = _cursor.getLong(_cursorIndexOfStarTime)
            val _tmpUpTime: Long
            _tmpUpTime = _cursor.getLong(_cursorIndexOfUpTime)
            val _tmpLastHistoryTime: Long
            _tmpLastHistoryTime = _cursor.getLong(_cursorIndexOfLastHistoryTime)
            val _tmpLastPlayLineEpisodeString: String
            _tmpLastPlayLineEpisodeString = _cursor.getString(_cursorIndexOfLastPlayLineEpisodeString)
            val _tmpLastLineId: String
            _tmpLastLineId = _cursor.getString(_cursorIndexOfLastLineId)
            val _tmpLastLinesIndex: Int
            _tmpLastLinesIndex = _cursor.getInt(_cursorIndexOfLastLinesIndex)
            val _tmpLastLineLabel: String
            _tmpLastLineLabel = _cursor.getString(_cursorIndexOfLastLineLabel)
            val _tmpLastEpisodeId: String
            _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId)
            val _tmpLastEpisodeOrder: Int
            _tmpLastEpisodeOrder = _cursor.getInt(_cursorIndexOfLastEpisodeOrder)
            val _tmpLastEpisodeIndex: Int
            _tmpLastEpisodeIndex = _cursor.getInt(_cursorIndexOfLastEpisodeIndex)
            val _tmpLastEpisodeLabel: String
            _tmpLastEpisodeLabel = _cursor.getString(_cursorIndexOfLastEpisodeLabel)
            val _tmpLastTotalTile: Long
            _tmpLastTotalTile = _cursor.getLong(_cursorIndexOfLastTotalTile)
            val _tmpLastProcessTime: Long
            _tmpLastProcessTime = _cursor.getLong(_cursorIndexOfLastProcessTime)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
            // Arguments are passed by position in the same order as the INSERT column list.
            // CartoonInfo's constructor must keep that order, or values of the same type would
            // silently swap.
            _item = CartoonInfo(_tmpId,_tmpSource,_tmpName,_tmpCoverUrl,_tmpIntro,_tmpUrl,_tmpIsDetailed,_tmpGenre,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpLastUpdateTime,_tmpIsShowLine,_tmpSourceName,_tmpReversal,_tmpSortByKey,_tmpIsPlayLineLoad,_tmpPlayLineString,_tmpTags,_tmpStarTime,_tmpUpTime,_tmpLastHistoryTime,_tmpLastPlayLineEpisodeString,_tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineLabel,_tmpLastEpisodeId,_tmpLastEpisodeOrder,_tmpLastEpisodeIndex,_tmpLastEpisodeLabel,_tmpLastTotalTile,_tmpLastProcessTime,_tmpCreateTime)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closing in finally frees the cursor even if a column lookup or the constructor throws.
          // The query object stays open for the next re-run.
          _cursor.close()
        }
      }
    })
  }

  /**
   * Same mapping as flowAll, limited to rows whose starTime is above 0.
   */
  public override fun flowAllStar(): Flow<List<CartoonInfo>> {
    // Example: rows with starTime 0, 5 and -1 yield only the row with 5. A row whose starTime is
    // set back to 0 disappears from the next emission.
    val _sql: String = "SELECT * FROM CartoonInfoV2 WHERE starTime>0"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The whole table is watched, so even a write to a row that is not listed here re-runs this
    // query.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("CartoonInfoV2"), object : Callable<List<CartoonInfo>> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<CartoonInfo> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfIsDetailed: Int = getColumnIndexOrThrow(_cursor, "isDetailed")
          val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor,
              "updateStrategy")
          val _cursorIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor,
              "lastUpdateTime")
          val _cursorIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
          val _cursorIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _cursorIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
          val _cursorIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
          val _cursorIndexOfIsPlayLineLoad: Int = getColumnIndexOrThrow(_cursor,
              "isPlayLineLoad")
          val _cursorIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor,
              "playLineString")
          val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _cursorIndexOfStarTime: Int = getColumnIndexOrThrow(_cursor, "starTime")
          val _cursorIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
          val _cursorIndexOfLastHistoryTime: Int = getColumnIndexOrThrow(_cursor,
              "lastHistoryTime")
          val _cursorIndexOfLastPlayLineEpisodeString: Int = getColumnIndexOrThrow(_cursor,
              "lastPlayLineEpisodeString")
          val _cursorIndexOfLastLineId: Int = getColumnIndexOrThrow(_cursor, "lastLineId")
          val _cursorIndexOfLastLinesIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastLinesIndex")
          val _cursorIndexOfLastLineLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastLineLabel")
          val _cursorIndexOfLastEpisodeId: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeId")
          val _cursorIndexOfLastEpisodeOrder: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeOrder")
          val _cursorIndexOfLastEpisodeIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeIndex")
          val _cursorIndexOfLastEpisodeLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeLabel")
          val _cursorIndexOfLastTotalTile: Int = getColumnIndexOrThrow(_cursor,
              "lastTotalTile")
          val _cursorIndexOfLastProcessTime: Int = getColumnIndexOrThrow(_cursor,
              "lastProcessTime")
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          val _result: MutableList<CartoonInfo> = ArrayList<CartoonInfo>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CartoonInfo
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            val _tmpIsDetailed: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsDetailed)
            _tmpIsDetailed = _tmp != 0
            val _tmpGenre: String
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpUpdateStrategy: Int
            _tmpUpdateStrategy = _cursor.getInt(_cursorIndexOfUpdateStrategy)
            val _tmpIsUpdate: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate)
            _tmpIsUpdate = _tmp_1 != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime)
            val _tmpIsShowLine: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowLine)
            _tmpIsShowLine = _tmp_2 != 0
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName)
            val _tmpReversal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfReversal)
            _tmpReversal = _tmp_3 != 0
            val _tmpSortByKey: String
            _tmpSortByKey = _cursor.getString(_cursorIndexOfSortByKey)
            val _tmpIsPlayLineLoad: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayLineLoad)
            _tmpIsPlayLineLoad = _tmp_4 != 0
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_cursorIndexOfPlayLineString)
            val _tmpTags: String
            _tmpTags = _cursor.getString(_cursorIndexOfTags)
            val _tmpStarTime: Long
            _tmpStarTime = _cursor.getLong(_cursorIndexOfStarTime)
            val _tmpUpTime: Long
            _tmpUpTime = _cursor.getLong(_cursorIndexOfUpTime)
            val _tmpLastHistoryTime: Long
            _tmpLastHistoryTime = _cursor.getLong(_cursorIndexOfLastHistoryTime)
            val _tmpLastPlayLineEpisodeString: String
            _tmpLastPlayLineEpisodeString = _cursor.getString(_cursorIndexOfLastPlayLineEpisodeString)
            val _tmpLastLineId: String
            _tmpLastLineId = _cursor.getString(_cursorIndexOfLastLineId)
            val _tmpLastLinesIndex: Int
            _tmpLastLinesIndex = _cursor.getInt(_cursorIndexOfLastLinesIndex)
            val _tmpLastLineLabel: String
            _tmpLastLineLabel = _cursor.getString(_cursorIndexOfLastLineLabel)
            val _tmpLastEpisodeId: String
            _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId)
            val _tmpLastEpisodeOrder: Int
            _tmpLastEpisodeOrder = _cursor.getInt(_cursorIndexOfLastEpisodeOrder)
            val _tmpLastEpisodeIndex: Int
            _tmpLastEpisodeIndex = _cursor.getInt(_cursorIndexOfLastEpisodeIndex)
            val _tmpLastEpisodeLabel: String
            _tmpLastEpisodeLabel = _cursor.getString(_cursorIndexOfLastEpisodeLabel)
            val _tmpLastTotalTile: Long
            _tmpLastTotalTile = _cursor.getLong(_cursorIndexOfLastTotalTile)
            val _tmpLastProcessTime: Long
            _tmpLastProcessTime = _cursor.getLong(_cursorIndexOfLastProcessTime)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
            _item = CartoonInfo(_tmpId,_tmpSource,_tmpName,_tmpCoverUrl,_tmpIntro,_tmpUrl,_tmpIsDetailed,_tmpGenre,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpLastUpdateTime,_tmpIsShowLine,_tmpSourceName,_tmpReversal,_tmpSortByKey,_tmpIsPlayLineLoad,_tmpPlayLineString,_tmpTags,_tmpStarTime,_tmpUpTime,_tmpLastHistoryTime,_tmpLastPlayLineEpisodeString,_tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineLabel,_tmpLastEpisodeId,_tmpLastEpisodeOrder,_tmpLastEpisodeIndex,_tmpLastEpisodeLabel,_tmpLastTotalTile,_tmpLastProcessTime,_tmpCreateTime)
            _result.add(_item)
          }
          // Each run returns a fresh ArrayList, so a list already emitted is never changed by
          // later runs.
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * Lists rows with lastHistoryTime above 0, largest value first, and emits again after every
   * change to the table.
   */
  public override fun flowAllHistory(): Flow<List<CartoonInfo>> {
    // Example: rows with lastHistoryTime 300, 0 and 120 emit as [300, 120], and the 0 row is left
    // out. Rows with equal values have no defined order between them.
    val _sql: String = "SELECT * FROM CartoonInfoV2 WHERE lastHistoryTime>0 ORDER BY lastHistoryTime DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("CartoonInfoV2"), object : Callable<List<CartoonInfo>> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<CartoonInfo> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfIsDetailed: Int = getColumnIndexOrThrow(_cursor, "isDetailed")
          val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor,
              "updateStrategy")
          val _cursorIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor,
              "lastUpdateTime")
          val _cursorIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
          val _cursorIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _cursorIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
          val _cursorIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
          val _cursorIndexOfIsPlayLineLoad: Int = getColumnIndexOrThrow(_cursor,
              "isPlayLineLoad")
          val _cursorIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor,
              "playLineString")
          val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _cursorIndexOfStarTime: Int = getColumnIndexOrThrow(_cursor, "starTime")
          val _cursorIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
          val _cursorIndexOfLastHistoryTime: Int = getColumnIndexOrThrow(_cursor,
              "lastHistoryTime")
          val _cursorIndexOfLastPlayLineEpisodeString: Int = getColumnIndexOrThrow(_cursor,
              "lastPlayLineEpisodeString")
          val _cursorIndexOfLastLineId: Int = getColumnIndexOrThrow(_cursor, "lastLineId")
          val _cursorIndexOfLastLinesIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastLinesIndex")
          val _cursorIndexOfLastLineLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastLineLabel")
          val _cursorIndexOfLastEpisodeId: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeId")
          val _cursorIndexOfLastEpisodeOrder: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeOrder")
          val _cursorIndexOfLastEpisodeIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeIndex")
          val _cursorIndexOfLastEpisodeLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeLabel")
          val _cursorIndexOfLastTotalTile: Int = getColumnIndexOrThrow(_cursor,
              "lastTotalTile")
          val _cursorIndexOfLastProcessTime: Int = getColumnIndexOrThrow(_cursor,
              "lastProcessTime")
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          val _result: MutableList<CartoonInfo> = ArrayList<CartoonInfo>(_cursor.getCount())
          // Iteration keeps the ORDER BY order, so a row's position in the list equals its rank by
          // lastHistoryTime.
          while (_cursor.moveToNext()) {
            val _item: CartoonInfo
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            val _tmpIsDetailed: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsDetailed)
            _tmpIsDetailed = _tmp != 0
            val _tmpGenre: String
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpUpdateStrategy: Int
            _tmpUpdateStrategy = _cursor.getInt(_cursorIndexOfUpdateStrategy)
            val _tmpIsUpdate: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate)
            _tmpIsUpdate = _tmp_1 != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime)
            val _tmpIsShowLine: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowLine)
            _tmpIsShowLine = _tmp_2 != 0
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName)
            val _tmpReversal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfReversal)
            _tmpReversal = _tmp_3 != 0
            val _tmpSortByKey: String
            _tmpSortByKey = _cursor.getString(_cursorIndexOfSortByKey)
            val _tmpIsPlayLineLoad: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayLineLoad)
            _tmpIsPlayLineLoad = _tmp_4 != 0
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_cursorIndexOfPlayLineString)
            val _tmpTags: String
            _tmpTags = _cursor.getString(_cursorIndexOfTags)
            val _tmpStarTime: Long
            _tmpStarTime = _cursor.getLong(_cursorIndexOfStarTime)
            val _tmpUpTime: Long
            _tmpUpTime = _cursor.getLong(_cursorIndexOfUpTime)
            val _tmpLastHistoryTime: Long
            _tmpLastHistoryTime = _cursor.getLong(_cursorIndexOfLastHistoryTime)
            val _tmpLastPlayLineEpisodeString: String
            _tmpLastPlayLineEpisodeString = _cursor.getString(_cursorIndexOfLastPlayLineEpisodeString)
            val _tmpLastLineId: String
            _tmpLastLineId = _cursor.getString(_cursorIndexOfLastLineId)
            val _tmpLastLinesIndex: Int
            _tmpLastLinesIndex = _cursor.getInt(_cursorIndexOfLastLinesIndex)
            val _tmpLastLineLabel: String
            _tmpLastLineLabel = _cursor.getString(_cursorIndexOfLastLineLabel)
            val _tmpLastEpisodeId: String
            _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId)
            val _tmpLastEpisodeOrder: Int
            _tmpLastEpisodeOrder = _cursor.getInt(_cursorIndexOfLastEpisodeOrder)
            val _tmpLastEpisodeIndex: Int
            _tmpLastEpisodeIndex = _cursor.getInt(_cursorIndexOfLastEpisodeIndex)
            val _tmpLastEpisodeLabel: String
            _tmpLastEpisodeLabel = _cursor.getString(_cursorIndexOfLastEpisodeLabel)
            val _tmpLastTotalTile: Long
            _tmpLastTotalTile = _cursor.getLong(_cursorIndexOfLastTotalTile)
            val _tmpLastProcessTime: Long
            _tmpLastProcessTime = _cursor.getLong(_cursorIndexOfLastProcessTime)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
            _item = CartoonInfo(_tmpId,_tmpSource,_tmpName,_tmpCoverUrl,_tmpIntro,_tmpUrl,_tmpIsDetailed,_tmpGenre,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpLastUpdateTime,_tmpIsShowLine,_tmpSourceName,_tmpReversal,_tmpSortByKey,_tmpIsPlayLineLoad,_tmpPlayLineString,_tmpTags,_tmpStarTime,_tmpUpTime,_tmpLastHistoryTime,_tmpLastPlayLineEpisodeString,_tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineLabel,_tmpLastEpisodeId,_tmpLastEpisodeOrder,_tmpLastEpisodeIndex,_tmpLastEpisodeLabel,_tmpLastTotalTile,_tmpLastProcessTime,_tmpCreateTime)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * Blocking read of every row on the caller's thread. Room rejects this on the main thread unless
   * main-thread queries were allowed when the database was built.
   */
  public override fun getAll(): List<CartoonInfo> {
    val _sql: String = "SELECT * FROM CartoonInfoV2"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Room check that throws IllegalStateException when this blocking call runs in the context of
    // a suspending transaction but off the thread that owns it.
    __db.assertNotSuspendingTransaction()
    // Runs at once and only once, so the result is a snapshot that later writes do not update.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
      val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
      val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
      val _cursorIndexOfIsDetailed: Int = getColumnIndexOrThrow(_cursor, "isDetailed")
      val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor, "updateStrategy")
      val _cursorIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor, "lastUpdateTime")
      val _cursorIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
      val _cursorIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
      val _cursorIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
      val _cursorIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
      val _cursorIndexOfIsPlayLineLoad: Int = getColumnIndexOrThrow(_cursor, "isPlayLineLoad")
      val _cursorIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor, "playLineString")
      val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
      val _cursorIndexOfStarTime: Int = getColumnIndexOrThrow(_cursor, "starTime")
      val _cursorIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
      val _cursorIndexOfLastHistoryTime: Int = getColumnIndexOrThrow(_cursor, "lastHistoryTime")
      val _cursorIndexOfLastPlayLineEpisodeString: Int = getColumnIndexOrThrow(_cursor,
          "lastPlayLineEpisodeString")
      val _cursorIndexOfLastLineId: Int = getColumnIndexOrThrow(_cursor, "lastLineId")
      val _cursorIndexOfLastLinesIndex: Int = getColumnIndexOrThrow(_cursor, "lastLinesIndex")
      val _cursorIndexOfLastLineLabel: Int = getColumnIndexOrThrow(_cursor, "lastLineLabel")
      val _cursorIndexOfLastEpisodeId: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeId")
      val _cursorIndexOfLastEpisodeOrder: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeOrder")
      val _cursorIndexOfLastEpisodeIndex: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeIndex")
      val _cursorIndexOfLastEpisodeLabel: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeLabel")
      val _cursorIndexOfLastTotalTile: Int = getColumnIndexOrThrow(_cursor, "lastTotalTile")
      val _cursorIndexOfLastProcessTime: Int = getColumnIndexOrThrow(_cursor, "lastProcessTime")
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
      val _result: MutableList<CartoonInfo> = ArrayList<CartoonInfo>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: CartoonInfo
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        val _tmpSource: String
        _tmpSource = _cursor.getString(_cursorIndexOfSource)
        val _tmpName: String
        _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpCoverUrl: String
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
        val _tmpIntro: String
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
        val _tmpUrl: String
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
        val _tmpIsDetailed: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsDetailed)
        _tmpIsDetailed = _tmp != 0
        val _tmpGenre: String
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre)
        val _tmpDescription: String
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpUpdateStrategy: Int
        _tmpUpdateStrategy = _cursor.getInt(_cursorIndexOfUpdateStrategy)
        val _tmpIsUpdate: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate)
        _tmpIsUpdate = _tmp_1 != 0
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpLastUpdateTime: Long
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime)
        val _tmpIsShowLine: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowLine)
        _tmpIsShowLine = _tmp_2 != 0
        val _tmpSourceName: String
        _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName)
        val _tmpReversal: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfReversal)
        _tmpReversal = _tmp_3 != 0
        val _tmpSortByKey: String
        _tmpSortByKey = _cursor.getString(_cursorIndexOfSortByKey)
        val _tmpIsPlayLineLoad: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayLineLoad)
        _tmpIsPlayLineLoad = _tmp_4 != 0
        val _tmpPlayLineString: String
        _tmpPlayLineString = _cursor.getString(_cursorIndexOfPlayLineString)
        val _tmpTags: String
        _tmpTags = _cursor.getString(_cursorIndexOfTags)
        val _tmpStarTime: Long
        _tmpStarTime = _cursor.getLong(_cursorIndexOfStarTime)
        val _tmpUpTime: Long
        _tmpUpTime = _cursor.getLong(_cursorIndexOfUpTime)
        val _tmpLastHistoryTime: Long
        _tmpLastHistoryTime = _cursor.getLong(_cursorIndexOfLastHistoryTime)
        val _tmpLastPlayLineEpisodeString: String
        _tmpLastPlayLineEpisodeString = _cursor.getString(_cursorIndexOfLastPlayLineEpisodeString)
        val _tmpLastLineId: String
        _tmpLastLineId = _cursor.getString(_cursorIndexOfLastLineId)
        val _tmpLastLinesIndex: Int
        _tmpLastLinesIndex = _cursor.getInt(_cursorIndexOfLastLinesIndex)
        val _tmpLastLineLabel: String
        _tmpLastLineLabel = _cursor.getString(_cursorIndexOfLastLineLabel)
        val _tmpLastEpisodeId: String
        _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId)
        val _tmpLastEpisodeOrder: Int
        _tmpLastEpisodeOrder = _cursor.getInt(_cursorIndexOfLastEpisodeOrder)
        val _tmpLastEpisodeIndex: Int
        _tmpLastEpisodeIndex = _cursor.getInt(_cursorIndexOfLastEpisodeIndex)
        val _tmpLastEpisodeLabel: String
        _tmpLastEpisodeLabel = _cursor.getString(_cursorIndexOfLastEpisodeLabel)
        val _tmpLastTotalTile: Long
        _tmpLastTotalTile = _cursor.getLong(_cursorIndexOfLastTotalTile)
        val _tmpLastProcessTime: Long
        _tmpLastProcessTime = _cursor.getLong(_cursorIndexOfLastProcessTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        _item = CartoonInfo(_tmpId,_tmpSource,_tmpName,_tmpCoverUrl,_tmpIntro,_tmpUrl,_tmpIsDetailed,_tmpGenre,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpLastUpdateTime,_tmpIsShowLine,_tmpSourceName,_tmpReversal,_tmpSortByKey,_tmpIsPlayLineLoad,_tmpPlayLineString,_tmpTags,_tmpStarTime,_tmpUpTime,_tmpLastHistoryTime,_tmpLastPlayLineEpisodeString,_tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineLabel,_tmpLastEpisodeId,_tmpLastEpisodeOrder,_tmpLastEpisodeIndex,_tmpLastEpisodeLabel,_tmpLastTotalTile,_tmpLastProcessTime,_tmpCreateTime)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      // Unlike the Flow versions, this query runs only once, so the pooled query object is
      // released as soon as the cursor closes.
      _statement.release()
    }
  }

  /**
   * Blocking counterpart of flowAllHistory. It uses the same filter and the same
   * largest-lastHistoryTime-first order, but reads only once, on the caller's thread.
   */
  public override fun getAllHistory(): List<CartoonInfo> {
    val _sql: String = "SELECT * FROM CartoonInfoV2 WHERE lastHistoryTime>0 ORDER BY lastHistoryTime DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
      val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
      val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
      val _cursorIndexOfIsDetailed: Int = getColumnIndexOrThrow(_cursor, "isDetailed")
      val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor, "updateStrategy")
      val _cursorIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor, "lastUpdateTime")
      val _cursorIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
      val _cursorIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
      val _cursorIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
      val _cursorIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
      val _cursorIndexOfIsPlayLineLoad: Int = getColumnIndexOrThrow(_cursor, "isPlayLineLoad")
      val _cursorIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor, "playLineString")
      val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
      val _cursorIndexOfStarTime: Int = getColumnIndexOrThrow(_cursor, "starTime")
      val _cursorIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
      val _cursorIndexOfLastHistoryTime: Int = getColumnIndexOrThrow(_cursor, "lastHistoryTime")
      val _cursorIndexOfLastPlayLineEpisodeString: Int = getColumnIndexOrThrow(_cursor,
          "lastPlayLineEpisodeString")
      val _cursorIndexOfLastLineId: Int = getColumnIndexOrThrow(_cursor, "lastLineId")
      val _cursorIndexOfLastLinesIndex: Int = getColumnIndexOrThrow(_cursor, "lastLinesIndex")
      val _cursorIndexOfLastLineLabel: Int = getColumnIndexOrThrow(_cursor, "lastLineLabel")
      val _cursorIndexOfLastEpisodeId: Int = getColumnIndexOrThrow(_cursor, "lastEpisodeId")
      val _cursorIndexOfLastEpisodeOrder: Int = getColumnIndexOrThrow(_cursor,
          "lastEpisodeOrder")
      val _cursorIndexOfLastEpisodeIndex: Int = getColumnIndexOrThrow(_cursor,
          "lastEpisodeIndex")
      val _cursorIndexOfLastEpisodeLabel: Int = getColumnIndexOrThrow(_cursor,
          "lastEpisodeLabel")
      val _cursorIndexOfLastTotalTile: Int = getColumnIndexOrThrow(_cursor, "lastTotalTile")
      val _cursorIndexOfLastProcessTime: Int = getColumnIndexOrThrow(_cursor,
          "lastProcessTime")
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
      val _result: MutableList<CartoonInfo> = ArrayList<CartoonInfo>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: CartoonInfo
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        val _tmpSource: String
        _tmpSource = _cursor.getString(_cursorIndexOfSource)
        val _tmpName: String
        _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpCoverUrl: String
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
        val _tmpIntro: String
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
        val _tmpUrl: String
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
        val _tmpIsDetailed: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsDetailed)
        _tmpIsDetailed = _tmp != 0
        val _tmpGenre: String
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre)
        val _tmpDescription: String
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpUpdateStrategy: Int
        _tmpUpdateStrategy = _cursor.getInt(_cursorIndexOfUpdateStrategy)
        val _tmpIsUpdate: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate)
        _tmpIsUpdate = _tmp_1 != 0
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpLastUpdateTime: Long
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime)
        val _tmpIsShowLine: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowLine)
        _tmpIsShowLine = _tmp_2 != 0
        val _tmpSourceName: String
        _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName)
        val _tmpReversal: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfReversal)
        _tmpReversal = _tmp_3 != 0
        val _tmpSortByKey: String
        _tmpSortByKey = _cursor.getString(_cursorIndexOfSortByKey)
        val _tmpIsPlayLineLoad: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayLineLoad)
        _tmpIsPlayLineLoad = _tmp_4 != 0
        val _tmpPlayLineString: String
        _tmpPlayLineString = _cursor.getString(_cursorIndexOfPlayLineString)
        val _tmpTags: String
        _tmpTags = _cursor.getString(_cursorIndexOfTags)
        val _tmpStarTime: Long
        _tmpStarTime = _cursor.getLong(_cursorIndexOfStarTime)
        val _tmpUpTime: Long
        _tmpUpTime = _cursor.getLong(_cursorIndexOfUpTime)
        val _tmpLastHistoryTime: Long
        _tmpLastHistoryTime = _cursor.getLong(_cursorIndexOfLastHistoryTime)
        val _tmpLastPlayLineEpisodeString: String
        _tmpLastPlayLineEpisodeString = _cursor.getString(_cursorIndexOfLastPlayLineEpisodeString)
        val _tmpLastLineId: String
        _tmpLastLineId = _cursor.getString(_cursorIndexOfLastLineId)
        val _tmpLastLinesIndex: Int
        _tmpLastLinesIndex = _cursor.getInt(_cursorIndexOfLastLinesIndex)
        val _tmpLastLineLabel: String
        _tmpLastLineLabel = _cursor.getString(_cursorIndexOfLastLineLabel)
        val _tmpLastEpisodeId: String
        _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId)
        val _tmpLastEpisodeOrder: Int
        _tmpLastEpisodeOrder = _cursor.getInt(_cursorIndexOfLastEpisodeOrder)
        val _tmpLastEpisodeIndex: Int
        _tmpLastEpisodeIndex = _cursor.getInt(_cursorIndexOfLastEpisodeIndex)
        val _tmpLastEpisodeLabel: String
        _tmpLastEpisodeLabel = _cursor.getString(_cursorIndexOfLastEpisodeLabel)
        val _tmpLastTotalTile: Long
        _tmpLastTotalTile = _cursor.getLong(_cursorIndexOfLastTotalTile)
        val _tmpLastProcessTime: Long
        _tmpLastProcessTime = _cursor.getLong(_cursorIndexOfLastProcessTime)
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        _item = CartoonInfo(_tmpId,_tmpSource,_tmpName,_tmpCoverUrl,_tmpIntro,_tmpUrl,_tmpIsDetailed,_tmpGenre,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpLastUpdateTime,_tmpIsShowLine,_tmpSourceName,_tmpReversal,_tmpSortByKey,_tmpIsPlayLineLoad,_tmpPlayLineString,_tmpTags,_tmpStarTime,_tmpUpTime,_tmpLastHistoryTime,_tmpLastPlayLineEpisodeString,_tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineLabel,_tmpLastEpisodeId,_tmpLastEpisodeOrder,_tmpLastEpisodeIndex,_tmpLastEpisodeLabel,_tmpLastTotalTile,_tmpLastProcessTime,_tmpCreateTime)
        _result.add(_item)
      }
      // Returns an empty list when no row has lastHistoryTime above 0.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Suspending one-shot read of all rows whose source equals the argument exactly. SQL = on text
   * is case-sensitive under SQLite's default collation, so "Abc" and "abc" count as different
   * sources.
   */
  public override suspend fun getAllBySource(source: String): List<CartoonInfo> {
    val _sql: String = "SELECT * FROM CartoonInfoV2 WHERE source=(?)"
    // Query object sized for one argument. The source is bound here, before the work is
    // dispatched.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, source)
    // Passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The false flag runs the read on Room's query executor rather than the transaction executor.
    // Inside a transaction already open on this thread, it runs directly and sees that
    // transaction's uncommitted writes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<CartoonInfo>> {
      public override fun call(): List<CartoonInfo> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfIsDetailed: Int = getColumnIndexOrThrow(_cursor, "isDetailed")
          val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor,
              "updateStrategy")
          val _cursorIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor,
              "lastUpdateTime")
          val _cursorIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
          val _cursorIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _cursorIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
          val _cursorIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
          val _cursorIndexOfIsPlayLineLoad: Int = getColumnIndexOrThrow(_cursor,
              "isPlayLineLoad")
          val _cursorIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor,
              "playLineString")
          val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _cursorIndexOfStarTime: Int = getColumnIndexOrThrow(_cursor, "starTime")
          val _cursorIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
          val _cursorIndexOfLastHistoryTime: Int = getColumnIndexOrThrow(_cursor,
              "lastHistoryTime")
          val _cursorIndexOfLastPlayLineEpisodeString: Int = getColumnIndexOrThrow(_cursor,
              "lastPlayLineEpisodeString")
          val _cursorIndexOfLastLineId: Int = getColumnIndexOrThrow(_cursor, "lastLineId")
          val _cursorIndexOfLastLinesIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastLinesIndex")
          val _cursorIndexOfLastLineLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastLineLabel")
          val _cursorIndexOfLastEpisodeId: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeId")
          val _cursorIndexOfLastEpisodeOrder: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeOrder")
          val _cursorIndexOfLastEpisodeIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeIndex")
          val _cursorIndexOfLastEpisodeLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeLabel")
          val _cursorIndexOfLastTotalTile: Int = getColumnIndexOrThrow(_cursor,
              "lastTotalTile")
          val _cursorIndexOfLastProcessTime: Int = getColumnIndexOrThrow(_cursor,
              "lastProcessTime")
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          // Returns an empty list when the source has no rows.
          val _result: MutableList<CartoonInfo> = ArrayList<CartoonInfo>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CartoonInfo
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            val _tmpIsDetailed: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsDetailed)
            _tmpIsDetailed = _tmp != 0
            val _tmpGenre: String
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpUpdateStrategy: Int
            _tmpUpdateStrategy = _cursor.getInt(_cursorIndexOfUpdateStrategy)
            val _tmpIsUpdate: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate)
            _tmpIsUpdate = _tmp_1 != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime)
            val _tmpIsShowLine: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowLine)
            _tmpIsShowLine = _tmp_2 != 0
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName)
            val _tmpReversal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfReversal)
            _tmpReversal = _tmp_3 != 0
            val _tmpSortByKey: String
            _tmpSortByKey = _cursor.getString(_cursorIndexOfSortByKey)
            val _tmpIsPlayLineLoad: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayLineLoad)
            _tmpIsPlayLineLoad = _tmp_4 != 0
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_cursorIndexOfPlayLineString)
            val _tmpTags: String
            _tmpTags = _cursor.getString(_cursorIndexOfTags)
            val _tmpStarTime: Long
            _tmpStarTime = _cursor.getLong(_cursorIndexOfStarTime)
            val _tmpUpTime: Long
            _tmpUpTime = _cursor.getLong(_cursorIndexOfUpTime)
            val _tmpLastHistoryTime: Long
            _tmpLastHistoryTime = _cursor.getLong(_cursorIndexOfLastHistoryTime)
            val _tmpLastPlayLineEpisodeString: String
            _tmpLastPlayLineEpisodeString = _cursor.getString(_cursorIndexOfLastPlayLineEpisodeString)
            val _tmpLastLineId: String
            _tmpLastLineId = _cursor.getString(_cursorIndexOfLastLineId)
            val _tmpLastLinesIndex: Int
            _tmpLastLinesIndex = _cursor.getInt(_cursorIndexOfLastLinesIndex)
            val _tmpLastLineLabel: String
            _tmpLastLineLabel = _cursor.getString(_cursorIndexOfLastLineLabel)
            val _tmpLastEpisodeId: String
            _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId)
            val _tmpLastEpisodeOrder: Int
            _tmpLastEpisodeOrder = _cursor.getInt(_cursorIndexOfLastEpisodeOrder)
            val _tmpLastEpisodeIndex: Int
            _tmpLastEpisodeIndex = _cursor.getInt(_cursorIndexOfLastEpisodeIndex)
            val _tmpLastEpisodeLabel: String
            _tmpLastEpisodeLabel = _cursor.getString(_cursorIndexOfLastEpisodeLabel)
            val _tmpLastTotalTile: Long
            _tmpLastTotalTile = _cursor.getLong(_cursorIndexOfLastTotalTile)
            val _tmpLastProcessTime: Long
            _tmpLastProcessTime = _cursor.getLong(_cursorIndexOfLastProcessTime)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
            _item = CartoonInfo(_tmpId,_tmpSource,_tmpName,_tmpCoverUrl,_tmpIntro,_tmpUrl,_tmpIsDetailed,_tmpGenre,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpLastUpdateTime,_tmpIsShowLine,_tmpSourceName,_tmpReversal,_tmpSortByKey,_tmpIsPlayLineLoad,_tmpPlayLineString,_tmpTags,_tmpStarTime,_tmpUpTime,_tmpLastHistoryTime,_tmpLastPlayLineEpisodeString,_tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineLabel,_tmpLastEpisodeId,_tmpLastEpisodeOrder,_tmpLastEpisodeIndex,_tmpLastEpisodeLabel,_tmpLastTotalTile,_tmpLastProcessTime,_tmpCreateTime)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // Released in finally because this query runs exactly once per call.
          _statement.release()
        }
      }
    })
  }

  /**
   * Suspending lookup of one record by id and source. It returns null when no row matches.
   */
  public override suspend fun getByCartoonSummary(id: String, source: String): CartoonInfo? {
    val _sql: String = "SELECT * FROM CartoonInfoV2 WHERE id=(?) AND source=(?)"
    // Two arguments: position 1 is id and position 2 is source, the same order as in the WHERE
    // clause.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    _argIndex = 2
    _statement.bindString(_argIndex, source)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<CartoonInfo?> {
      public override fun call(): CartoonInfo? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfIsDetailed: Int = getColumnIndexOrThrow(_cursor, "isDetailed")
          val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor,
              "updateStrategy")
          val _cursorIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor,
              "lastUpdateTime")
          val _cursorIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
          val _cursorIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _cursorIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
          val _cursorIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
          val _cursorIndexOfIsPlayLineLoad: Int = getColumnIndexOrThrow(_cursor,
              "isPlayLineLoad")
          val _cursorIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor,
              "playLineString")
          val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _cursorIndexOfStarTime: Int = getColumnIndexOrThrow(_cursor, "starTime")
          val _cursorIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
          val _cursorIndexOfLastHistoryTime: Int = getColumnIndexOrThrow(_cursor,
              "lastHistoryTime")
          val _cursorIndexOfLastPlayLineEpisodeString: Int = getColumnIndexOrThrow(_cursor,
              "lastPlayLineEpisodeString")
          val _cursorIndexOfLastLineId: Int = getColumnIndexOrThrow(_cursor, "lastLineId")
          val _cursorIndexOfLastLinesIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastLinesIndex")
          val _cursorIndexOfLastLineLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastLineLabel")
          val _cursorIndexOfLastEpisodeId: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeId")
          val _cursorIndexOfLastEpisodeOrder: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeOrder")
          val _cursorIndexOfLastEpisodeIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeIndex")
          val _cursorIndexOfLastEpisodeLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeLabel")
          val _cursorIndexOfLastTotalTile: Int = getColumnIndexOrThrow(_cursor,
              "lastTotalTile")
          val _cursorIndexOfLastProcessTime: Int = getColumnIndexOrThrow(_cursor,
              "lastProcessTime")
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          // Only the first row is read, so if more than one row matched id and source, the others
          // are ignored. An empty cursor makes moveToFirst return false, and the result is then
          // null.
          val _result: CartoonInfo?
          if (_cursor.moveToFirst()) {
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            val _tmpIsDetailed: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsDetailed)
            _tmpIsDetailed = _tmp != 0
            val _tmpGenre: String
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpUpdateStrategy: Int
            _tmpUpdateStrategy = _cursor.getInt(_cursorIndexOfUpdateStrategy)
            val _tmpIsUpdate: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate)
            _tmpIsUpdate = _tmp_1 != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime)
            val _tmpIsShowLine: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowLine)
            _tmpIsShowLine = _tmp_2 != 0
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName)
            val _tmpReversal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfReversal)
            _tmpReversal = _tmp_3 != 0
            val _tmpSortByKey: String
            _tmpSortByKey = _cursor.getString(_cursorIndexOfSortByKey)
            val _tmpIsPlayLineLoad: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayLineLoad)
            _tmpIsPlayLineLoad = _tmp_4 != 0
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_cursorIndexOfPlayLineString)
            val _tmpTags: String
            _tmpTags = _cursor.getString(_cursorIndexOfTags)
            val _tmpStarTime: Long
            _tmpStarTime = _cursor.getLong(_cursorIndexOfStarTime)
            val _tmpUpTime: Long
            _tmpUpTime = _cursor.getLong(_cursorIndexOfUpTime)
            val _tmpLastHistoryTime: Long
            _tmpLastHistoryTime = _cursor.getLong(_cursorIndexOfLastHistoryTime)
            val _tmpLastPlayLineEpisodeString: String
            _tmpLastPlayLineEpisodeString = _cursor.getString(_cursorIndexOfLastPlayLineEpisodeString)
            val _tmpLastLineId: String
            _tmpLastLineId = _cursor.getString(_cursorIndexOfLastLineId)
            val _tmpLastLinesIndex: Int
            _tmpLastLinesIndex = _cursor.getInt(_cursorIndexOfLastLinesIndex)
            val _tmpLastLineLabel: String
            _tmpLastLineLabel = _cursor.getString(_cursorIndexOfLastLineLabel)
            val _tmpLastEpisodeId: String
            _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId)
            val _tmpLastEpisodeOrder: Int
            _tmpLastEpisodeOrder = _cursor.getInt(_cursorIndexOfLastEpisodeOrder)
            val _tmpLastEpisodeIndex: Int
            _tmpLastEpisodeIndex = _cursor.getInt(_cursorIndexOfLastEpisodeIndex)
            val _tmpLastEpisodeLabel: String
            _tmpLastEpisodeLabel = _cursor.getString(_cursorIndexOfLastEpisodeLabel)
            val _tmpLastTotalTile: Long
            _tmpLastTotalTile = _cursor.getLong(_cursorIndexOfLastTotalTile)
            val _tmpLastProcessTime: Long
            _tmpLastProcessTime = _cursor.getLong(_cursorIndexOfLastProcessTime)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
            _result = CartoonInfo(_tmpId,_tmpSource,_tmpName,_tmpCoverUrl,_tmpIntro,_tmpUrl,_tmpIsDetailed,_tmpGenre,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpLastUpdateTime,_tmpIsShowLine,_tmpSourceName,_tmpReversal,_tmpSortByKey,_tmpIsPlayLineLoad,_tmpPlayLineString,_tmpTags,_tmpStarTime,_tmpUpTime,_tmpLastHistoryTime,_tmpLastPlayLineEpisodeString,_tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineLabel,_tmpLastEpisodeId,_tmpLastEpisodeOrder,_tmpLastEpisodeIndex,_tmpLastEpisodeLabel,_tmpLastTotalTile,_tmpLastProcessTime,_tmpCreateTime)
          } else {
            // Example: asking for an id and source that were removed with deleteByCartoonSummary
            // ends here and returns null rather than throwing.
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
   * Observes one record by id and source. It emits the current row, or null, when the Flow is
   * collected, then again after every write to CartoonInfoV2, including writes to other rows.
   */
  public override fun flowByCartoonSummary(id: String, source: String): Flow<CartoonInfo?> {
    val _sql: String = "SELECT * FROM CartoonInfoV2 WHERE id=(?) AND source=(?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    _argIndex = 2
    _statement.bindString(_argIndex, source)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("CartoonInfoV2"), object : Callable<CartoonInfo?> {
      // As in the list Flows, the bound query object outlives each run and is released only when
      // this Callable is garbage collected.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): CartoonInfo? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfIsDetailed: Int = getColumnIndexOrThrow(_cursor, "isDetailed")
          val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor,
              "updateStrategy")
          val _cursorIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor,
              "lastUpdateTime")
          val _cursorIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
          val _cursorIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _cursorIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
          val _cursorIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
          val _cursorIndexOfIsPlayLineLoad: Int = getColumnIndexOrThrow(_cursor,
              "isPlayLineLoad")
          val _cursorIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor,
              "playLineString")
          val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _cursorIndexOfStarTime: Int = getColumnIndexOrThrow(_cursor, "starTime")
          val _cursorIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
          val _cursorIndexOfLastHistoryTime: Int = getColumnIndexOrThrow(_cursor,
              "lastHistoryTime")
          val _cursorIndexOfLastPlayLineEpisodeString: Int = getColumnIndexOrThrow(_cursor,
              "lastPlayLineEpisodeString")
          val _cursorIndexOfLastLineId: Int = getColumnIndexOrThrow(_cursor, "lastLineId")
          val _cursorIndexOfLastLinesIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastLinesIndex")
          val _cursorIndexOfLastLineLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastLineLabel")
          val _cursorIndexOfLastEpisodeId: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeId")
          val _cursorIndexOfLastEpisodeOrder: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeOrder")
          val _cursorIndexOfLastEpisodeIndex: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeIndex")
          val _cursorIndexOfLastEpisodeLabel: Int = getColumnIndexOrThrow(_cursor,
              "lastEpisodeLabel")
          val _cursorIndexOfLastTotalTile: Int = getColumnIndexOrThrow(_cursor,
              "lastTotalTile")
          val _cursorIndexOfLastProcessTime: Int = getColumnIndexOrThrow(_cursor,
              "lastProcessTime")
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          val _result: CartoonInfo?
          if (_cursor.moveToFirst()) {
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            val _tmpIsDetailed: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsDetailed)
            _tmpIsDetailed = _tmp != 0
            val _tmpGenre: String
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpUpdateStrategy: Int
            _tmpUpdateStrategy = _cursor.getInt(_cursorIndexOfUpdateStrategy)
            val _tmpIsUpdate: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate)
            _tmpIsUpdate = _tmp_1 != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime)
            val _tmpIsShowLine: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowLine)
            _tmpIsShowLine = _tmp_2 != 0
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName)
            val _tmpReversal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfReversal)
            _tmpReversal = _tmp_3 != 0
            val _tmpSortByKey: String
            _tmpSortByKey = _cursor.getString(_cursorIndexOfSortByKey)
            val _tmpIsPlayLineLoad: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPlayLineLoad)
            _tmpIsPlayLineLoad = _tmp_4 != 0
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_cursorIndexOfPlayLineString)
            val _tmpTags: String
            _tmpTags = _cursor.getString(_cursorIndexOfTags)
            val _tmpStarTime: Long
            _tmpStarTime = _cursor.getLong(_cursorIndexOfStarTime)
            val _tmpUpTime: Long
            _tmpUpTime = _cursor.getLong(_cursorIndexOfUpTime)
            val _tmpLastHistoryTime: Long
            _tmpLastHistoryTime = _cursor.getLong(_cursorIndexOfLastHistoryTime)
            val _tmpLastPlayLineEpisodeString: String
            _tmpLastPlayLineEpisodeString = _cursor.getString(_cursorIndexOfLastPlayLineEpisodeString)
            val _tmpLastLineId: String
            _tmpLastLineId = _cursor.getString(_cursorIndexOfLastLineId)
            val _tmpLastLinesIndex: Int
            _tmpLastLinesIndex = _cursor.getInt(_cursorIndexOfLastLinesIndex)
            val _tmpLastLineLabel: String
            _tmpLastLineLabel = _cursor.getString(_cursorIndexOfLastLineLabel)
            val _tmpLastEpisodeId: String
            _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId)
            val _tmpLastEpisodeOrder: Int
            _tmpLastEpisodeOrder = _cursor.getInt(_cursorIndexOfLastEpisodeOrder)
            val _tmpLastEpisodeIndex: Int
            _tmpLastEpisodeIndex = _cursor.getInt(_cursorIndexOfLastEpisodeIndex)
            val _tmpLastEpisodeLabel: String
            _tmpLastEpisodeLabel = _cursor.getString(_cursorIndexOfLastEpisodeLabel)
            val _tmpLastTotalTile: Long
            _tmpLastTotalTile = _cursor.getLong(_cursorIndexOfLastTotalTile)
            val _tmpLastProcessTime: Long
            _tmpLastProcessTime = _cursor.getLong(_cursorIndexOfLastProcessTime)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
            _result = CartoonInfo(_tmpId,_tmpSource,_tmpName,_tmpCoverUrl,_tmpIntro,_tmpUrl,_tmpIsDetailed,_tmpGenre,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpLastUpdateTime,_tmpIsShowLine,_tmpSourceName,_tmpReversal,_tmpSortByKey,_tmpIsPlayLineLoad,_tmpPlayLineString,_tmpTags,_tmpStarTime,_tmpUpTime,_tmpLastHistoryTime,_tmpLastPlayLineEpisodeString,_tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineLabel,_tmpLastEpisodeId,_tmpLastEpisodeOrder,_tmpLastEpisodeIndex,_tmpLastEpisodeLabel,_tmpLastTotalTile,_tmpLastProcessTime,_tmpCreateTime)
          } else {
            // Example: after delete or clearAll removes the row, the next emission is null.
            // Inserting the row again makes the Flow emit it once more.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * Room asks each DAO for the type converters it needs. This one needs none, because every column
   * maps to a String, Int, Long or Boolean handled directly in the code above.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
