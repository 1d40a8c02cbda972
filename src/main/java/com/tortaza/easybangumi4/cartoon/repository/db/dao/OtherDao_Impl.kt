/*
 * Reads every row of the CartoonInfo table and turns each into a CartoonInfoV1, implementing
 * OtherDao. getAllCartoonInfoV1 acquires a pooled statement and runs it through
 * CoroutinesRoom.execute outside a transaction. It then looks up each column index by name and
 * passes the row's values to the constructor in a fixed positional order. Integer flag columns
 * become Booleans, time columns are read as Long and text columns as String, and after the single
 * pass the cursor is closed and the statement released in a finally block.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonInfoV1
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * Needs only the RoomDatabase and keeps no other state, so one instance can serve any number of
 * calls.
 */
@Suppress("UNCHECKED_CAST")
public class OtherDao_Impl(
  __db: RoomDatabase,
) : OtherDao {
  /**
   * The database whose CartoonInfo table is read; it is set once in init.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public companion object {
    /**
     * Reports that no type converter classes are needed, as every column maps directly to String,
     * Int, Long or Boolean.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }

  /**
   * Suspends instead of blocking, and an empty table yields an empty list; the argument count of 0
   * matches the query having no placeholders.
   */
  override suspend fun getAllCartoonInfoV1(): List<CartoonInfoV1> {
    val _sql: String = "SELECT * FROM CartoonInfo"
    val i = RoomSQLiteQuery.Companion
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Passing false means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<CartoonInfoV1>> {
      public override fun call(): List<CartoonInfoV1> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Each index is found by column name, so the order of columns in the table does not
          // affect the mapping.
          val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
          val _cursorIndexOfSource: Int = getColumnIndex(_cursor, "source")
          val _cursorIndexOfUrl: Int = getColumnIndex(_cursor, "url")
          val _cursorIndexOfName: Int = getColumnIndex(_cursor, "name")
          val _cursorIndexOfCoverUrl: Int = getColumnIndex(_cursor, "coverUrl")
          val _cursorIndexOfIntro: Int = getColumnIndex(_cursor, "intro")
          val _cursorIndexOfIsDetailed: Int = getColumnIndex(_cursor, "isDetailed")
          val _cursorIndexOfGenre: Int = getColumnIndex(_cursor, "genre")
          val _cursorIndexOfDescription: Int = getColumnIndex(_cursor, "description")
          val _cursorIndexOfUpdateStrategy: Int = getColumnIndex(_cursor,
              "updateStrategy")
          val _cursorIndexOfIsUpdate: Int = getColumnIndex(_cursor, "isUpdate")
          val _cursorIndexOfStatus: Int = getColumnIndex(_cursor, "status")
          val _cursorIndexOfLastUpdateTime: Int = getColumnIndex(_cursor,
              "lastUpdateTime")
          val _cursorIndexOfIsShowLine: Int = getColumnIndex(_cursor, "isShowLine")
          val _cursorIndexOfSourceName: Int = getColumnIndex(_cursor, "sourceName")
          val _cursorIndexOfReversal: Int = getColumnIndex(_cursor, "reversal")
          val _cursorIndexOfSortByKey: Int = getColumnIndex(_cursor, "sortByKey")
          val _cursorIndexOfIsPlayLineLoad: Int = getColumnIndex(_cursor,
              "isPlayLineLoad")
          val _cursorIndexOfPlayLineString: Int = getColumnIndex(_cursor,
              "playLineString")
          val _cursorIndexOfTags: Int = getColumnIndex(_cursor, "tags")
          val _cursorIndexOfStarTime: Int = getColumnIndex(_cursor, "starTime")
          val _cursorIndexOfUpTime: Int = getColumnIndex(_cursor, "upTime")
          val _cursorIndexOfLastHistoryTime: Int = getColumnIndex(_cursor,
              "lastHistoryTime")
          val _cursorIndexOfLastPlayLineEpisodeString: Int =
              getColumnIndex(_cursor, "lastPlayLineEpisodeString")
          val _cursorIndexOfLastLineId: Int = getColumnIndex(_cursor, "lastLineId")
          val _cursorIndexOfLastLinesIndex: Int = getColumnIndex(_cursor,
              "lastLinesIndex")
          val _cursorIndexOfLastLineLabel: Int = getColumnIndex(_cursor,
              "lastLineLabel")
          val _cursorIndexOfLastEpisodeId: Int = getColumnIndex(_cursor,
              "lastEpisodeId")
          val _cursorIndexOfLastEpisodeOrder: Int = getColumnIndex(_cursor,
              "lastEpisodeOrder")
          val _cursorIndexOfLastEpisodeIndex: Int = getColumnIndex(_cursor,
              "lastEpisodeIndex")
          val _cursorIndexOfLastEpisodeLabel: Int = getColumnIndex(_cursor,
              "lastEpisodeLabel")
          val _cursorIndexOfLastTotalTile: Int = getColumnIndex(_cursor, "lastTotalTile")
          val _cursorIndexOfLastProcessTime: Int = getColumnIndex(_cursor,
              "lastProcessTime")
          val _cursorIndexOfCreateTime: Int = getColumnIndex(_cursor, "createTime")
          // The list is presized to the row count so it does not resize during the loop.
          val _result: MutableList<CartoonInfoV1> = ArrayList<CartoonInfoV1>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CartoonInfoV1
            val _tmpId: String
            // The id here is read as a String, unlike the Int id of CartoonTag.
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpSource: String
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
            val _tmpUrl: String
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpCoverUrl: String
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
            val _tmpIntro: String
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
            val _tmpIsDetailed: Boolean
            val _tmp: Int
            // Flags are stored as integers, and any nonzero value counts as true: 1 or 2 gives
            // true, while 0 gives false.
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
            // Uses the same integer-to-Boolean rule as isDetailed, so only 0 reads as false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate)
            _tmpIsUpdate = _tmp_1 != 0
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpLastUpdateTime: Long
            // Time columns are read with getLong, so values beyond the Int range are kept intact.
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
            // The play line text is passed on as one raw String, with no parsing here.
            _tmpPlayLineString = _cursor.getString(_cursorIndexOfPlayLineString)
            val _tmpTags: String
            // The tags column is also kept as a single raw String, and no splitting happens at
            // this point.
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
            // Index and order columns are read as Int, while the time-like columns around them use
            // Long.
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
            // lastTotalTile is read as Long, like the time columns.
            _tmpLastTotalTile = _cursor.getLong(_cursorIndexOfLastTotalTile)
            val _tmpLastProcessTime: Long
            _tmpLastProcessTime = _cursor.getLong(_cursorIndexOfLastProcessTime)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
            // The arguments are positional and must follow the parameter order of the
            // CartoonInfoV1 constructor. Many neighbouring parameters share a type (String, Long,
            // Boolean), so a reordered constructor would still compile but put values into the
            // wrong fields; both must change together.
            _item =
                CartoonInfoV1(_tmpId,_tmpSource,_tmpUrl,_tmpName,_tmpCoverUrl,_tmpIntro,_tmpIsDetailed,
                _tmpGenre,_tmpDescription,_tmpUpdateStrategy,_tmpIsUpdate,_tmpStatus,_tmpLastUpdateTime,
                _tmpIsShowLine,_tmpSourceName,_tmpReversal,_tmpSortByKey,_tmpIsPlayLineLoad,_tmpPlayLineString,
                _tmpTags,_tmpStarTime,_tmpUpTime,_tmpLastHistoryTime,_tmpLastPlayLineEpisodeString,
                _tmpLastLineId,_tmpLastLinesIndex,_tmpLastLineLabel,_tmpLastEpisodeId,_tmpLastEpisodeOrder,
                _tmpLastEpisodeIndex,_tmpLastEpisodeLabel,_tmpLastTotalTile,_tmpLastProcessTime,
                _tmpCreateTime)
            // One object is added per row, in the order the cursor returns them, which this SELECT
            // without ORDER BY leaves to SQLite.
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the statement returned in finally, so both are freed even
          // when reading a row throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
