/*
 * Stores and reads CartoonInfoOld rows in the CartoonInfo table of one RoomDatabase, with each of
 * the entity's seventeen constructor values kept in a column of the same name. Writes go through
 * an insertion adapter, a deletion adapter, an update adapter and a shared delete statement, all
 * built once in init and reused. Each single-row write runs on Room's coroutine executor inside a
 * transaction that commits only if the statement returns without throwing. Reads bind their
 * arguments to a pooled RoomSQLiteQuery, walk a cursor and build one entity per row; the one-shot
 * reads release the query after a single run, while flowAll keeps it for repeated runs whenever
 * CartoonInfo changes. Deletes, updates and lookups all locate rows by the triple id, source and
 * url.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonInfoOld
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements CartoonInfoDao against the database passed to the constructor; every adapter, shared
 * statement and query below is bound to that same database instance.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
class CartoonInfoDao_Impl(
  __db: RoomDatabase,
) : CartoonInfoDao {
  /**
   * All statements, transactions and change tracking go through this database; init assigns it
   * from the constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Compiled once and reused for every insert; the OR ABORT clause makes a constraint violation
   * fail the statement, which then propagates out of insert and rolls back its transaction.
   */
  private val __insertAdapterOfCartoonInfoOld: EntityInsertionAdapter<CartoonInfoOld>

  /**
   * Matches rows on id, source and url only, so every other field of the entity passed in has no
   * effect on which row is removed.
   */
  private val __deleteAdapterOfCartoonInfoOld: EntityDeletionOrUpdateAdapter<CartoonInfoOld>

  /**
   * Rewrites all seventeen columns of the row whose key matches the entity, including the key
   * columns themselves.
   */
  private val __updateAdapterOfCartoonInfoOld: EntityDeletionOrUpdateAdapter<CartoonInfoOld>

  /**
   * One compiled DELETE shared across calls of deleteByCartoonSummary; each use must acquire it
   * and then release it so later calls can reuse it.
   */
  private val __preparedStmtOfDeleteByCartoonSummary: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertAdapterOfCartoonInfoOld = object : EntityInsertionAdapter<CartoonInfoOld>(__db) {
      // The seventeen placeholders are positional, so their order here must stay in step with the
      // bind indices 1 to 17 below; adding a column means changing both.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `CartoonInfo` (`id`,`source`,`url`,`title`,`genre`,`sourceName`,`coverUrl`,`intro`,`description`,`updateStrategy`,`isUpdate`,`status`,`tags`,`createTime`,`isShowLine`,`playLineString`,`lastUpdateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Strings are bound as text and Int values are widened to long; booleans become 1 or 0, so
      // an entity with isUpdate = true and isShowLine = false binds 1 at index 11 and 0 at index
      // 15.
      protected override fun bind(statement: SupportSQLiteStatement, entity: CartoonInfoOld) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.source)
        statement.bindString(3, entity.url)
        statement.bindString(4, entity.title)
        statement.bindString(5, entity.genre)
        statement.bindString(6, entity.sourceName)
        statement.bindString(7, entity.coverUrl)
        statement.bindString(8, entity.intro)
        statement.bindString(9, entity.description)
        statement.bindLong(10, entity.updateStrategy.toLong())
        val _tmp: Int = if (entity.isUpdate) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        statement.bindLong(12, entity.status.toLong())
        statement.bindString(13, entity.tags)
        statement.bindLong(14, entity.createTime)
        val _tmp_1: Int = if (entity.isShowLine) 1 else 0
        statement.bindLong(15, _tmp_1.toLong())
        statement.bindString(16, entity.playLineString)
        statement.bindLong(17, entity.lastUpdateTime)
      }
    }
    this.__deleteAdapterOfCartoonInfoOld = object : EntityDeletionOrUpdateAdapter<CartoonInfoOld>(__db) {
      // Deletes by the same three-column key that the update adapter and the lookup queries use.
      protected override fun createQuery(): String =
          "DELETE FROM `CartoonInfo` WHERE `id` = ? AND `source` = ? AND `url` = ?"

      // Only indices 1 to 3 are bound because the DELETE has exactly three placeholders.
      protected override fun bind(statement: SupportSQLiteStatement, entity: CartoonInfoOld) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.source)
        statement.bindString(3, entity.url)
      }
    }
    this.__updateAdapterOfCartoonInfoOld = object : EntityDeletionOrUpdateAdapter<CartoonInfoOld>(__db) {
      // Twenty placeholders: the first seventeen carry the new values and the last three select
      // the row, so one entity supplies both roles.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `CartoonInfo` SET `id` = ?,`source` = ?,`url` = ?,`title` = ?,`genre` = ?,`sourceName` = ?,`coverUrl` = ?,`intro` = ?,`description` = ?,`updateStrategy` = ?,`isUpdate` = ?,`status` = ?,`tags` = ?,`createTime` = ?,`isShowLine` = ?,`playLineString` = ?,`lastUpdateTime` = ? WHERE `id` = ? AND `source` = ? AND `url` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: CartoonInfoOld) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.source)
        statement.bindString(3, entity.url)
        statement.bindString(4, entity.title)
        statement.bindString(5, entity.genre)
        statement.bindString(6, entity.sourceName)
        statement.bindString(7, entity.coverUrl)
        statement.bindString(8, entity.intro)
        statement.bindString(9, entity.description)
        statement.bindLong(10, entity.updateStrategy.toLong())
        val _tmp: Int = if (entity.isUpdate) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        statement.bindLong(12, entity.status.toLong())
        statement.bindString(13, entity.tags)
        statement.bindLong(14, entity.createTime)
        val _tmp_1: Int = if (entity.isShowLine) 1 else 0
        statement.bindLong(15, _tmp_1.toLong())
        statement.bindString(16, entity.playLineString)
        statement.bindLong(17, entity.lastUpdateTime)
        // Indices 18 to 20 take the key from the same entity as the SET part, so an entity with id
        // "a", source "s" and url "u" updates only the row keyed a/s/u and writes those same three
        // values back; this method therefore cannot move a row to a new key.
        statement.bindString(18, entity.id)
        statement.bindString(19, entity.source)
        statement.bindString(20, entity.url)
      }
    }
    this.__preparedStmtOfDeleteByCartoonSummary = object : SharedSQLiteStatement(__db) {
      // Same filter as the deletion adapter, but the key comes from three separate arguments
      // rather than from an entity; the parentheses around each placeholder do not change the
      // match.
      public override fun createQuery(): String = "DELETE FROM CartoonInfo WHERE id=(?) AND source=(?) AND url=(?)"
    }
  }

  /**
   * Passing true to CoroutinesRoom.execute runs the callable on Room's transaction executor rather
   * than on the caller's thread; if the insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls the insert back.
   */
  public override suspend fun insert(cartoonInfoOld: CartoonInfoOld): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertAdapterOfCartoonInfoOld.insert(cartoonInfoOld)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * handle returns the number of rows removed, which is dropped here, so deleting an entity that
   * has no matching row changes nothing and raises no error.
   */
  public override suspend fun delete(cartoonInfoOld: CartoonInfoOld): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deleteAdapterOfCartoonInfoOld.handle(cartoonInfoOld)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * An entity whose key matches no row updates nothing and raises no error, because the
   * affected-row count from handle is discarded; the transaction then commits an empty change.
   */
  public override suspend fun update(cartoonInfoOld: CartoonInfoOld): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfCartoonInfoOld.handle(cartoonInfoOld)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  // Each of these runs the interface's default implementation inside one transaction
  public override suspend fun delete(cartoonInfoOld: List<CartoonInfoOld>): Unit = __db.withTransaction {
    // super@CartoonInfoDao_Impl picks the interface's own body instead of recursing into this
    // override; every write that body makes on this database commits only when it returns, and an
    // exception from it undoes all of them together.
    super@CartoonInfoDao_Impl.delete(cartoonInfoOld)
  }

  /**
   * Wrapping keeps whatever reads and writes the default body does for this one entity in a single
   * transaction, so no other writer can change the row between them.
   */
  public override suspend fun modify(cartoonInfoOld: CartoonInfoOld): Unit = __db.withTransaction {
    super@CartoonInfoDao_Impl.modify(cartoonInfoOld)
  }

  /**
   * The nullable lastUpdateTime is handed on unchanged, null included, so how a null is treated is
   * decided entirely by the interface's default body.
   */
  public override suspend fun modify(starList: List<CartoonInfoOld>, lastUpdateTime: Long?): Unit = __db.withTransaction {
    super@CartoonInfoDao_Impl.modify(starList, lastUpdateTime)
  }

  /**
   * Writes made for both lists commit or roll back together, so a failure partway through leaves
   * the table as it was before the call.
   */
  public override suspend fun migration(old: List<CartoonInfoOld>, new: List<CartoonInfoOld>): Unit = __db.withTransaction {
    super@CartoonInfoDao_Impl.migration(old, new)
  }

  /**
   * Returns nothing even when no row matches; the count from executeUpdateDelete is not used, so
   * callers cannot tell a removal from a miss.
   */
  public override suspend fun deleteByCartoonSummary(
    id: String,
    source: String,
    detailUrl: String,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Acquire and release are paired through the outer try, so the shared statement is handed
      // back even if the delete or the transaction throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByCartoonSummary.acquire()
      var _argIndex: Int = 1
      // Indices follow the placeholder order in the SQL: 1 is id, 2 is source and 3 is detailUrl,
      // which is matched against the url column.
      _stmt.bindString(_argIndex, id)
      _argIndex = 2
      _stmt.bindString(_argIndex, source)
      _argIndex = 3
      _stmt.bindString(_argIndex, detailUrl)
      try {
        // The transaction is opened only after binding, so it wraps just the execution;
        // endTransaction rolls back if setTransactionSuccessful was not reached.
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Release must come last, after endTransaction, so the statement is never handed to
        // another caller while this one is still using it.
        __preparedStmtOfDeleteByCartoonSummary.release(_stmt)
      }
    }
  })

  /**
   * Returns the first row whose id, source and url all equal the arguments, or null when none
   * does; with no ORDER BY, which row comes first is not fixed if several ever match.
   */
  public override suspend fun getByCartoonSummary(
    id: String,
    source: String,
    url: String,
  ): CartoonInfoOld? {
    val _sql: String = "SELECT * FROM CartoonInfo WHERE id=(?) AND source=(?) AND url=(?)"
    // The argument count 3 must equal the number of placeholders in _sql; the query comes from a
    // shared pool and is returned by release in the finally block below.
    val _statement: RoomSQLiteQuery = acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    _argIndex = 2
    _statement.bindString(_argIndex, source)
    _argIndex = 3
    _statement.bindString(_argIndex, url)
    // The signal lets Room abort the running query when the calling coroutine is cancelled,
    // instead of letting it run to the end.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Passing false runs the read without a transaction on Room's query executor; the suspend call
    // resumes with the callable's return value.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<CartoonInfoOld?> {
      public override fun call(): CartoonInfoOld? {
        // The false argument asks query not to copy the cursor into memory, so rows are read
        // straight from SQLite until the cursor is closed.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indices are looked up by name once before any row is read, so the column order of
          // SELECT * does not matter; a missing column throws here before anything is built.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _columnIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor, "updateStrategy")
          val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          val _columnIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
          val _columnIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor, "playLineString")
          val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor, "lastUpdateTime")
          val _result: CartoonInfoOld?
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
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_columnIndexOfSourceName)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_columnIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_columnIndexOfIntro)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_columnIndexOfDescription)
            val _tmpUpdateStrategy: Int
            _tmpUpdateStrategy = _cursor.getInt(_columnIndexOfUpdateStrategy)
            val _tmpIsUpdate: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIsUpdate)
            // Any nonzero stored value reads as true, so 1 and 2 both become true and only 0 gives
            // false.
            _tmpIsUpdate = _tmp != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_columnIndexOfStatus)
            val _tmpTags: String
            _tmpTags = _cursor.getString(_columnIndexOfTags)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
            val _tmpIsShowLine: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfIsShowLine)
            _tmpIsShowLine = _tmp_1 != 0
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_columnIndexOfPlayLineString)
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_columnIndexOfLastUpdateTime)
            // Arguments are positional, so this order must match CartoonInfoOld's constructor
            // parameters; swapping two String fields there would compile and silently mix up
            // columns.
            _result = CartoonInfoOld(_tmpId,_tmpSource,_tmpUrl,_tmpTitle,_tmpGenre,_tmpSourceName,_tmpCoverUrl,_tmpIntro,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpTags,_tmpCreateTime,_tmpIsShowLine,_tmpPlayLineString,_tmpLastUpdateTime,)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Closing the cursor before releasing the query frees the SQLite resources while the
          // statement can still be returned to the pool.
          _cursor.close()
          // After release the pooled query may be handed to another caller, which is why each call
          // acquires a fresh one rather than keeping it.
          _statement.release()
        }
      }
    })
  }

  /**
   * Lists every row with the largest createTime first; an empty table gives an empty list rather
   * than null.
   */
  public override suspend fun getAll(): List<CartoonInfoOld> {
    val _sql: String = "SELECT * FROM CartoonInfo ORDER BY createTime DESC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<CartoonInfoOld>> {
      public override fun call(): List<CartoonInfoOld> {
        // Runs on Room's query executor with the same cancellation signal handling as the
        // single-row lookup above.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _columnIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor, "updateStrategy")
          val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          val _columnIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
          val _columnIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor, "playLineString")
          val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor, "lastUpdateTime")
          // The list is presized from the cursor's row count, so it does not grow while rows are
          // added.
          val _result: MutableList<CartoonInfoOld> = ArrayList<CartoonInfoOld>(_cursor.getCount())
          // A new cursor starts before the first row, so moveToNext both advances and reports
          // whether another row exists; with no rows the loop never runs.
          while (_cursor.moveToNext()) {
            val _item: CartoonInfoOld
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
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_columnIndexOfSourceName)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_columnIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_columnIndexOfIntro)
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
            val _tmpTags: String
            _tmpTags = _cursor.getString(_columnIndexOfTags)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
            val _tmpIsShowLine: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfIsShowLine)
            _tmpIsShowLine = _tmp_1 != 0
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_columnIndexOfPlayLineString)
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_columnIndexOfLastUpdateTime)
            // Same positional mapping as the single-row lookup; any change to CartoonInfoOld's
            // constructor order must be made in every reader of this class.
            _item = CartoonInfoOld(_tmpId,_tmpSource,_tmpUrl,_tmpTitle,_tmpGenre,_tmpSourceName,_tmpCoverUrl,_tmpIntro,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpTags,_tmpCreateTime,_tmpIsShowLine,_tmpPlayLineString,_tmpLastUpdateTime,)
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
   * Returns all rows whose source equals the argument exactly; with no ORDER BY the order of rows
   * is whatever SQLite yields, and an unknown source gives an empty list.
   */
  public override suspend fun getAllBySource(source: String): List<CartoonInfoOld> {
    val _sql: String = "SELECT * FROM CartoonInfo WHERE source=(?)"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // Only one placeholder exists, so the query is acquired with an argument count of 1 and bound
    // at index 1.
    _statement.bindString(_argIndex, source)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<CartoonInfoOld>> {
      public override fun call(): List<CartoonInfoOld> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _columnIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor, "updateStrategy")
          val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          val _columnIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
          val _columnIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor, "playLineString")
          val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor, "lastUpdateTime")
          val _result: MutableList<CartoonInfoOld> = ArrayList<CartoonInfoOld>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CartoonInfoOld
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
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_columnIndexOfSourceName)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_columnIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_columnIndexOfIntro)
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
            val _tmpTags: String
            _tmpTags = _cursor.getString(_columnIndexOfTags)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
            val _tmpIsShowLine: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfIsShowLine)
            _tmpIsShowLine = _tmp_1 != 0
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_columnIndexOfPlayLineString)
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_columnIndexOfLastUpdateTime)
            _item = CartoonInfoOld(_tmpId,_tmpSource,_tmpUrl,_tmpTitle,_tmpGenre,_tmpSourceName,_tmpCoverUrl,_tmpIntro,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpTags,_tmpCreateTime,_tmpIsShowLine,_tmpPlayLineString,_tmpLastUpdateTime,)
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
   * Builds a cold Flow; the query first runs when the flow is collected and runs again each time
   * Room reports a change to CartoonInfo, emitting the full list sorted newest first.
   */
  public override fun flowAll(): Flow<List<CartoonInfoOld>> {
    val _sql: String = "SELECT * FROM CartoonInfo ORDER BY createTime DESC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // Only tables named in this array trigger a re-run, so writes to any other table do not cause
    // a new emission; false means each run happens outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("CartoonInfo"), object : Callable<List<CartoonInfoOld>> {
      public override fun call(): List<CartoonInfoOld> {
        // No cancellation signal is passed here; cancelling collection stops further emissions
        // rather than aborting a query already running.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_cursor, "genre")
          val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_cursor, "coverUrl")
          val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, "intro")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _columnIndexOfUpdateStrategy: Int = getColumnIndexOrThrow(_cursor, "updateStrategy")
          val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_cursor, "isUpdate")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
          val _columnIndexOfIsShowLine: Int = getColumnIndexOrThrow(_cursor, "isShowLine")
          val _columnIndexOfPlayLineString: Int = getColumnIndexOrThrow(_cursor, "playLineString")
          val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor, "lastUpdateTime")
          val _result: MutableList<CartoonInfoOld> = ArrayList<CartoonInfoOld>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CartoonInfoOld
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
            val _tmpSourceName: String
            _tmpSourceName = _cursor.getString(_columnIndexOfSourceName)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_columnIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_columnIndexOfIntro)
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
            val _tmpTags: String
            _tmpTags = _cursor.getString(_columnIndexOfTags)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_columnIndexOfCreateTime)
            val _tmpIsShowLine: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfIsShowLine)
            _tmpIsShowLine = _tmp_1 != 0
            val _tmpPlayLineString: String
            _tmpPlayLineString = _cursor.getString(_columnIndexOfPlayLineString)
            val _tmpLastUpdateTime: Long
            _tmpLastUpdateTime = _cursor.getLong(_columnIndexOfLastUpdateTime)
            _item = CartoonInfoOld(_tmpId,_tmpSource,_tmpUrl,_tmpTitle,_tmpGenre,_tmpSourceName,_tmpCoverUrl,_tmpIntro,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpTags,_tmpCreateTime,_tmpIsShowLine,_tmpPlayLineString,_tmpLastUpdateTime,)
            _result.add(_item)
          }
          return _result
        } finally {
          // The statement stays acquired here because the same bound query is reused on every
          // later emission.
          _cursor.close()
        }
      }

      // The flow re-runs the query, so the statement is only released with the callable
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Lists the type converter classes this code relies on; none are needed because every column is
   * stored directly as text or an integer.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
