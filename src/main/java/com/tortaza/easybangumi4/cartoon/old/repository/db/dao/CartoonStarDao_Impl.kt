/*
 * Stores and reads CartoonStar records in the CartoonStar table of a Room database, mapping each
 * of the 22 entity properties to a column of the same name and back again. The write paths use
 * statement adapters built once in init. Insert and update bind every column, while delete and
 * update find the row by its id, source and url. Each single write runs its own begin,
 * mark-successful and end transaction inside CoroutinesRoom.execute. Each read acquires a
 * RoomSQLiteQuery, finds column indexes by name and builds one CartoonStar per cursor row, while
 * flowAll runs its query again whenever the CartoonStar table is invalidated. The list delete,
 * both modify overloads and migration wrap the interface's default bodies in withTransaction, so
 * the several calls inside them commit or roll back together.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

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
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonStar
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements CartoonStarDao over one RoomDatabase. Every adapter and shared statement below is
 * created against that same instance, so all reads and writes share its connection pool and
 * invalidation tracking.
 */
public class CartoonStarDao_Impl(
  __db: RoomDatabase,
) : CartoonStarDao {
  /**
   * The database instance used for transactions, queries and statement compilation in every method
   * below.
   */
  private val __db: RoomDatabase

  /**
   * Inserts a full row. It is built once in init and reused for every insert call.
   */
  private val __insertionAdapterOfCartoonStar: EntityInsertionAdapter<CartoonStar>

  /**
   * Deletes the row that matches an entity's id, source and url. No other property of the entity
   * takes part.
   */
  private val __deletionAdapterOfCartoonStar: EntityDeletionOrUpdateAdapter<CartoonStar>

  /**
   * Overwrites every column of the row found by the entity's id, source and url.
   */
  private val __updateAdapterOfCartoonStar: EntityDeletionOrUpdateAdapter<CartoonStar>

  /**
   * Compiled once and handed out through acquire and release, so repeated deleteByCartoonSummary
   * calls can reuse one compiled DELETE.
   */
  private val __preparedStmtOfDeleteByCartoonSummary: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfCartoonStar = object : EntityInsertionAdapter<CartoonStar>(__db) {
      // The 22 placeholders are filled by position in bind, so the column order in this list and
      // the bind indices 1 to 22 must change together. With OR ABORT, a unique-constraint conflict
      // aborts this statement and throws instead of replacing the stored row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `CartoonStar` (`id`,`source`,`url`,`title`,`genre`,`coverUrl`,`intro`,`sourceName`,`description`,`updateStrategy`,`isUpdate`,`status`,`watchProcess`,`reversal`,`sortByKey`,`tags`,`createTime`,`upTime`,`playLineString`,`isInitializer`,`lastUpdateTime`,`lastWatchTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the entity's properties in the column order of the INSERT. Int properties are
      // widened with toLong because SupportSQLiteStatement only offers bindLong for integers.
      protected override fun bind(statement: SupportSQLiteStatement, entity: CartoonStar) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.source)
        statement.bindString(3, entity.url)
        statement.bindString(4, entity.title)
        statement.bindString(5, entity.genre)
        statement.bindString(6, entity.coverUrl)
        statement.bindString(7, entity.intro)
        statement.bindString(8, entity.sourceName)
        statement.bindString(9, entity.description)
        statement.bindLong(10, entity.updateStrategy.toLong())
        // Booleans are stored as integers, so true binds 1 and false binds 0. The read paths turn
        // any nonzero value back into true.
        val _tmp: Int = if (entity.isUpdate) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        statement.bindLong(12, entity.status.toLong())
        statement.bindString(13, entity.watchProcess)
        val _tmp_1: Int = if (entity.reversal) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        statement.bindString(15, entity.sortByKey)
        statement.bindString(16, entity.tags)
        statement.bindLong(17, entity.createTime)
        statement.bindLong(18, entity.upTime)
        statement.bindString(19, entity.playLineString)
        val _tmp_2: Int = if (entity.isInitializer) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        statement.bindLong(21, entity.lastUpdateTime)
        statement.bindLong(22, entity.lastWatchTime)
      }
    }
    // Only the three key values are bound. An entity whose title or times differ from the stored
    // row still deletes it, as long as id, source and url match.
    this.__deletionAdapterOfCartoonStar = object : EntityDeletionOrUpdateAdapter<CartoonStar>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `CartoonStar` WHERE `id` = ? AND `source` = ? AND `url` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: CartoonStar) {
        // Indices 1 to 3 line up with the three placeholders of the WHERE clause above, in the
        // order id, source, url.
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.source)
        statement.bindString(3, entity.url)
      }
    }
    this.__updateAdapterOfCartoonStar = object : EntityDeletionOrUpdateAdapter<CartoonStar>(__db) {
      // Binds 25 arguments: 22 for SET and 3 for WHERE. With OR ABORT, a constraint conflict
      // throws and leaves the row unchanged. If no row matches the WHERE clause, nothing is
      // written and no error is raised.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `CartoonStar` SET `id` = ?,`source` = ?,`url` = ?,`title` = ?,`genre` = ?,`coverUrl` = ?,`intro` = ?,`sourceName` = ?,`description` = ?,`updateStrategy` = ?,`isUpdate` = ?,`status` = ?,`watchProcess` = ?,`reversal` = ?,`sortByKey` = ?,`tags` = ?,`createTime` = ?,`upTime` = ?,`playLineString` = ?,`isInitializer` = ?,`lastUpdateTime` = ?,`lastWatchTime` = ? WHERE `id` = ? AND `source` = ? AND `url` = ?"

      // Positions 1 to 22 mirror the insert binding exactly, so a column added to one list has to
      // be added to the other with the same indices.
      protected override fun bind(statement: SupportSQLiteStatement, entity: CartoonStar) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.source)
        statement.bindString(3, entity.url)
        statement.bindString(4, entity.title)
        statement.bindString(5, entity.genre)
        statement.bindString(6, entity.coverUrl)
        statement.bindString(7, entity.intro)
        statement.bindString(8, entity.sourceName)
        statement.bindString(9, entity.description)
        statement.bindLong(10, entity.updateStrategy.toLong())
        val _tmp: Int = if (entity.isUpdate) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        statement.bindLong(12, entity.status.toLong())
        statement.bindString(13, entity.watchProcess)
        val _tmp_1: Int = if (entity.reversal) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        statement.bindString(15, entity.sortByKey)
        statement.bindString(16, entity.tags)
        statement.bindLong(17, entity.createTime)
        statement.bindLong(18, entity.upTime)
        statement.bindString(19, entity.playLineString)
        val _tmp_2: Int = if (entity.isInitializer) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        statement.bindLong(21, entity.lastUpdateTime)
        statement.bindLong(22, entity.lastWatchTime)
        // The WHERE arguments come from the same entity as the SET values. Editing id, source or
        // url on the entity therefore targets a different row rather than renaming the stored one.
        statement.bindString(23, entity.id)
        statement.bindString(24, entity.source)
        statement.bindString(25, entity.url)
      }
    }
    // Matches on the same three columns as the deletion adapter but takes plain strings, so
    // callers can delete a row without holding a full CartoonStar.
    this.__preparedStmtOfDeleteByCartoonSummary = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM CartoonStar WHERE id=(?) AND source=(?) AND url=(?)"
    }
  }

  /**
   * The second argument, true, tells CoroutinesRoom.execute that the callable needs a transaction,
   * and the call suspends until the callable has finished.
   */
  public override suspend fun insert(cartoonStar: CartoonStar): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the insert back, so a failed insert leaves no partial row.
      __db.beginTransaction()
      try {
        __insertionAdapterOfCartoonStar.insert(cartoonStar)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun update(cartoonStar: CartoonStar): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle returns the number of rows changed, and that count is dropped here. Updating an
        // entity with no stored row therefore completes silently.
        __updateAdapterOfCartoonStar.handle(cartoonStar)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun delete(cartoonStar: CartoonStar): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // As with update, the affected-row count is discarded, so deleting an entity that is not
        // stored is not an error.
        __deletionAdapterOfCartoonStar.handle(cartoonStar)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  // The following run the interface's default implementations inside a transaction.
  public override suspend fun delete(cartoonStar: List<CartoonStar>) {
    // withTransaction suspends while the interface's default body runs. Each single write it
    // reaches opens its own beginTransaction, and these nest inside this outer transaction. If any
    // of them throws, every change made for this list is rolled back together.
    __db.withTransaction {
      // Calls the interface's own default implementation of delete for a list. That body is not
      // part of this class.
      super@CartoonStarDao_Impl.delete(cartoonStar)
    }
  }

  /**
   * Runs the default single-entity modify inside one transaction, so any read-then-write steps in
   * that body see no interleaved writes from another transaction.
   */
  public override suspend fun modify(cartoonStar: CartoonStar) {
    __db.withTransaction {
      super@CartoonStarDao_Impl.modify(cartoonStar)
    }
  }

  /**
   * The nullable lastUpdateTime is passed to the default body unchanged; this wrapper only adds
   * the transaction around the whole list.
   */
  public override suspend fun modify(starList: List<CartoonStar>, lastUpdateTime: Long?) {
    __db.withTransaction {
      super@CartoonStarDao_Impl.modify(starList, lastUpdateTime)
    }
  }

  /**
   * Both the old and new lists are handled inside one transaction, so readers see either the state
   * before the migration or the state after it, never a mix.
   */
  public override suspend fun migration(old: List<CartoonStar>, new: List<CartoonStar>) {
    __db.withTransaction {
      super@CartoonStarDao_Impl.migration(old, new)
    }
  }

  /**
   * Deletes by key strings. An empty table or a key with no matching row deletes nothing and does
   * not throw.
   */
  public override suspend fun deleteByCartoonSummary(
    id: String,
    source: String,
    detailUrl: String,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // acquire returns the shared compiled statement, or a fresh one if the shared one is already
      // in use. The arguments are then bound before the transaction starts.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByCartoonSummary.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, id)
      _argIndex = 2
      _stmt.bindString(_argIndex, source)
      _argIndex = 3
      _stmt.bindString(_argIndex, detailUrl)
      // The outer try makes sure the statement goes back to the shared holder even if
      // beginTransaction or the delete throws.
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns the number of deleted rows, and that count is discarded
          // here.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteByCartoonSummary.release(_stmt)
      }
    }
  })

  /**
   * Returns every stored row as a list. An empty table gives an empty list, not null.
   */
  public override suspend fun getAll(): List<CartoonStar> {
    val _sql: String = "SELECT * FROM CartoonStar"
    // Takes a query object with zero bind arguments from Room's pool. The finally block in call
    // must release it, or the pooled object is never returned.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The signal is handed to CoroutinesRoom.execute, which links it to the coroutine so that
    // cancelling the caller can cancel the query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The second argument, false, means the read does not open a write transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<CartoonStar>> {
      public override fun call(): List<CartoonStar> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up by column name, so SELECT * does not depend on the table's
          // physical column order. A missing column throws IllegalArgumentException before any row
          // is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _columnIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor, "updateStrategy")
          val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfWatchProcess: Int = getColumnIndexOrThrow(_cursor, "watchProcess")
          val _columnIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
          val _columnIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          val _columnIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
          val _columnIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor, "playLineString")
          val _columnIndexOfIsInitializer: Int = getColumnIndexOrThrow(_cursor, "isInitializer")
          val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor, "lastUpdateTime")
          val _columnIndexOfLastWatchTime: Int = getColumnIndexOrThrow(_cursor, "lastWatchTime")
          // Sized to the cursor's row count, so the list does not have to grow while rows are
          // added.
          val _result: MutableList<CartoonStar> = ArrayList<CartoonStar>(_cursor.count)
          // A fresh cursor sits before the first row, so moveToNext visits every row from the
          // first one. It returns false at once when there are no rows.
          while (_cursor.moveToNext()) {
            val _item: CartoonStar
            val _tmpId: String
            _tmpId = _cursor.getString(_columnIndexOfId)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_columnIndexOfSource)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_columnIndexOfUrl)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_columnIndexOfTitle)
            val _tmpGenre: String
            _tmpGenre = _cursor.getString(_columnIndexOfGenre)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_columnIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_columnIndexOfIntro)
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_columnIndexOfSourceName)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_columnIndexOfDescription)
            val _tmpUpdateStrategy: Int
            _tmpUpdateStrategy = _cursor.getInt(_columnIndexOfUpdateStrategy)
            val _tmpIsUpdate: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIsUpdate)
            // Any nonzero stored integer counts as true. For example, a stored 2 reads back as
            // true and is written back as 1 on the next update.
            _tmpIsUpdate = _tmp != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_columnIndexOfStatus)
            val _tmpWatchProcess: String
            _tmpWatchProcess = _cursor.getString(_columnIndexOfWatchProcess)
            val _tmpReversal: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfReversal)
            _tmpReversal = _tmp_1 != 0
            val _tmpSortByKey: String
            _tmpSortByKey = _cursor.getString(_columnIndexOfSortByKey)
            val _tmpTags: String
            _tmpTags = _cursor.getString(_columnIndexOfTags)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
            val _tmpUpTime: Long
            _tmpUpTime = _cursor.getLong(_columnIndexOfUpTime)
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_columnIndexOfPlayLineString)
            val _tmpIsInitializer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfIsInitializer)
            _tmpIsInitializer = _tmp_2 != 0
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_columnIndexOfLastUpdateTime)
            val _tmpLastWatchTime: Long
            _tmpLastWatchTime = _cursor.getLong(_columnIndexOfLastWatchTime)
            // The arguments are positional and follow the column order of the insert statement.
            // They must match the parameter order of CartoonStar's constructor.
            _item = CartoonStar(_tmpId,_tmpSource,_tmpUrl,_tmpTitle,_tmpGenre,_tmpCoverUrl,_tmpIntro,_tmpSourceName,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpWatchProcess,_tmpReversal,_tmpSortByKey,_tmpTags,_tmpCreateTime,_tmpUpTime,_tmpPlayLineString,_tmpIsInitializer,_tmpLastUpdateTime,_tmpLastWatchTime)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the pooled query is released even if a column lookup or a
          // read throws partway through.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Not suspend: it only builds a cold Flow. The query runs when the Flow is collected and again
   * each time Room reports a change to the CartoonStar table, and each run emits a fresh list.
   */
  public override fun flowAll(): Flow<List<CartoonStar>> {
    val _sql: String = "SELECT * FROM CartoonStar"
    // This query object is acquired once and reused for every emission, which is why call closes
    // only the cursor and never releases the statement.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The table array names the table whose invalidation triggers a new query. A view that reads
    // other tables would need those tables listed here too.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("CartoonStar"), object :
        Callable<List<CartoonStar>> {
      public override fun call(): List<CartoonStar> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _columnIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor, "updateStrategy")
          val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfWatchProcess: Int = getColumnIndexOrThrow(_cursor, "watchProcess")
          val _columnIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
          val _columnIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          val _columnIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
          val _columnIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor, "playLineString")
          val _columnIndexOfIsInitializer: Int = getColumnIndexOrThrow(_cursor, "isInitializer")
          val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor, "lastUpdateTime")
          val _columnIndexOfLastWatchTime: Int = getColumnIndexOrThrow(_cursor, "lastWatchTime")
          val _result: MutableList<CartoonStar> = ArrayList<CartoonStar>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: CartoonStar
            val _tmpId: String
            _tmpId = _cursor.getString(_columnIndexOfId)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_columnIndexOfSource)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_columnIndexOfUrl)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_columnIndexOfTitle)
            val _tmpGenre: String
            _tmpGenre = _cursor.getString(_columnIndexOfGenre)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_columnIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_columnIndexOfIntro)
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_columnIndexOfSourceName)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_columnIndexOfDescription)
            val _tmpUpdateStrategy: Int
            _tmpUpdateStrategy = _cursor.getInt(_columnIndexOfUpdateStrategy)
            val _tmpIsUpdate: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIsUpdate)
            _tmpIsUpdate = _tmp != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_columnIndexOfStatus)
            val _tmpWatchProcess: String
            _tmpWatchProcess = _cursor.getString(_columnIndexOfWatchProcess)
            val _tmpReversal: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfReversal)
            _tmpReversal = _tmp_1 != 0
            val _tmpSortByKey: String
            _tmpSortByKey = _cursor.getString(_columnIndexOfSortByKey)
            val _tmpTags: String
            _tmpTags = _cursor.getString(_columnIndexOfTags)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
            val _tmpUpTime: Long
            _tmpUpTime = _cursor.getLong(_columnIndexOfUpTime)
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_columnIndexOfPlayLineString)
            val _tmpIsInitializer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfIsInitializer)
            _tmpIsInitializer = _tmp_2 != 0
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_columnIndexOfLastUpdateTime)
            val _tmpLastWatchTime: Long
            _tmpLastWatchTime = _cursor.getLong(_columnIndexOfLastWatchTime)
            _item = CartoonStar(_tmpId,_tmpSource,_tmpUrl,_tmpTitle,_tmpGenre,_tmpCoverUrl,_tmpIntro,_tmpSourceName,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpWatchProcess,_tmpReversal,_tmpSortByKey,_tmpTags,_tmpCreateTime,_tmpUpTime,_tmpPlayLineString,_tmpIsInitializer,_tmpLastUpdateTime,_tmpLastWatchTime)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The pooled query is released when the callable is finalized, since every emission of the
      // Flow has to reuse the same statement until then.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Matches source by exact string equality, bound as the single argument. A source with no rows
   * gives an empty list.
   */
  public override suspend fun getAllBySource(source: String): List<CartoonStar> {
    val _sql: String = "SELECT * FROM CartoonStar WHERE source=(?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Binding happens before execute, so the bound value is fixed when the callable runs.
    _statement.bindString(_argIndex, source)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<CartoonStar>> {
      public override fun call(): List<CartoonStar> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _columnIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor, "updateStrategy")
          val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfWatchProcess: Int = getColumnIndexOrThrow(_cursor, "watchProcess")
          val _columnIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
          val _columnIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          val _columnIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
          val _columnIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor, "playLineString")
          val _columnIndexOfIsInitializer: Int = getColumnIndexOrThrow(_cursor, "isInitializer")
          val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor, "lastUpdateTime")
          val _columnIndexOfLastWatchTime: Int = getColumnIndexOrThrow(_cursor, "lastWatchTime")
          val _result: MutableList<CartoonStar> = ArrayList<CartoonStar>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: CartoonStar
            val _tmpId: String
            _tmpId = _cursor.getString(_columnIndexOfId)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_columnIndexOfSource)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_columnIndexOfUrl)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_columnIndexOfTitle)
            val _tmpGenre: String
            _tmpGenre = _cursor.getString(_columnIndexOfGenre)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_columnIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_columnIndexOfIntro)
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_columnIndexOfSourceName)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_columnIndexOfDescription)
            val _tmpUpdateStrategy: Int
            _tmpUpdateStrategy = _cursor.getInt(_columnIndexOfUpdateStrategy)
            val _tmpIsUpdate: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIsUpdate)
            _tmpIsUpdate = _tmp != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_columnIndexOfStatus)
            val _tmpWatchProcess: String
            _tmpWatchProcess = _cursor.getString(_columnIndexOfWatchProcess)
            val _tmpReversal: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfReversal)
            _tmpReversal = _tmp_1 != 0
            val _tmpSortByKey: String
            _tmpSortByKey = _cursor.getString(_columnIndexOfSortByKey)
            val _tmpTags: String
            _tmpTags = _cursor.getString(_columnIndexOfTags)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
            val _tmpUpTime: Long
            _tmpUpTime = _cursor.getLong(_columnIndexOfUpTime)
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_columnIndexOfPlayLineString)
            val _tmpIsInitializer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfIsInitializer)
            _tmpIsInitializer = _tmp_2 != 0
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_columnIndexOfLastUpdateTime)
            val _tmpLastWatchTime: Long
            _tmpLastWatchTime = _cursor.getLong(_columnIndexOfLastWatchTime)
            _item = CartoonStar(_tmpId,_tmpSource,_tmpUrl,_tmpTitle,_tmpGenre,_tmpCoverUrl,_tmpIntro,_tmpSourceName,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpWatchProcess,_tmpReversal,_tmpSortByKey,_tmpTags,_tmpCreateTime,_tmpUpTime,_tmpPlayLineString,_tmpIsInitializer,_tmpLastUpdateTime,_tmpLastWatchTime)
            _result.add(_item)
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
   * Looks up the row with the given id, source and url, and returns null when there is none.
   */
  public override suspend fun getByCartoonSummary(
    id: String,
    source: String,
    url: String,
  ): CartoonStar? {
    val _sql: String = "SELECT * FROM CartoonStar WHERE id=(?) AND source=(?) AND url=(?)"
    // The three arguments are bound in the order of the placeholders: id first, then source, then
    // url.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    _argIndex = 2
    _statement.bindString(_argIndex, source)
    _argIndex = 3
    _statement.bindString(_argIndex, url)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<CartoonStar?> {
      public override fun call(): CartoonStar? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _columnIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor, "updateStrategy")
          val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfWatchProcess: Int = getColumnIndexOrThrow(_cursor, "watchProcess")
          val _columnIndexOfReversal: Int = getColumnIndexOrThrow(_cursor, "reversal")
          val _columnIndexOfSortByKey: Int = getColumnIndexOrThrow(_cursor, "sortByKey")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          val _columnIndexOfUpTime: Int = getColumnIndexOrThrow(_cursor, "upTime")
          val _columnIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor, "playLineString")
          val _columnIndexOfIsInitializer: Int = getColumnIndexOrThrow(_cursor, "isInitializer")
          val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor, "lastUpdateTime")
          val _columnIndexOfLastWatchTime: Int = getColumnIndexOrThrow(_cursor, "lastWatchTime")
          val _result: CartoonStar?
          if (_cursor.moveToFirst()) {
            val _tmpId: String
            _tmpId = _cursor.getString(_columnIndexOfId)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_columnIndexOfSource)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_columnIndexOfUrl)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_columnIndexOfTitle)
            val _tmpGenre: String
            _tmpGenre = _cursor.getString(_columnIndexOfGenre)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_columnIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_columnIndexOfIntro)
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_columnIndexOfSourceName)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_columnIndexOfDescription)
            val _tmpUpdateStrategy: Int
            _tmpUpdateStrategy = _cursor.getInt(_columnIndexOfUpdateStrategy)
            val _tmpIsUpdate: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIsUpdate)
            _tmpIsUpdate = _tmp != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_columnIndexOfStatus)
            val _tmpWatchProcess: String
            _tmpWatchProcess = _cursor.getString(_columnIndexOfWatchProcess)
            val _tmpReversal: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfReversal)
            _tmpReversal = _tmp_1 != 0
            val _tmpSortByKey: String
            _tmpSortByKey = _cursor.getString(_columnIndexOfSortByKey)
            val _tmpTags: String
            _tmpTags = _cursor.getString(_columnIndexOfTags)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
            val _tmpUpTime: Long
            _tmpUpTime = _cursor.getLong(_columnIndexOfUpTime)
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_columnIndexOfPlayLineString)
            val _tmpIsInitializer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfIsInitializer)
            _tmpIsInitializer = _tmp_2 != 0
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_columnIndexOfLastUpdateTime)
            val _tmpLastWatchTime: Long
            _tmpLastWatchTime = _cursor.getLong(_columnIndexOfLastWatchTime)
            _result = CartoonStar(_tmpId,_tmpSource,_tmpUrl,_tmpTitle,_tmpGenre,_tmpCoverUrl,_tmpIntro,_tmpSourceName,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpWatchProcess,_tmpReversal,_tmpSortByKey,_tmpTags,_tmpCreateTime,_tmpUpTime,_tmpPlayLineString,_tmpIsInitializer,_tmpLastUpdateTime,_tmpLastWatchTime)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Closing the cursor and releasing the pooled query happen on both the found and the
          // null path, and also when reading throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns an empty list because every column maps directly to a String, Int, Long or Boolean, so
   * no type converter class is needed.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
