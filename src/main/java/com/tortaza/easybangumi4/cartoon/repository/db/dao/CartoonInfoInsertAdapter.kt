/*
 * Room insertion adapter that turns a CartoonInfo into one new CartoonInfoV2 row. Room calls
 * createQuery for the SQL text, then calls bind to fill its 34 placeholders from the entity's
 * fields before running the statement. The column list in the query and the index passed to each
 * bind call must stay in the same order, or values land in the wrong columns.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo

class CartoonInfoInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<CartoonInfo>(database) {
  /**
   * INSERT OR ABORT makes a row that violates a constraint, such as an existing key, fail the
   * statement and roll back its changes instead of replacing the stored row.
   */
  public override fun createQuery(): String =
      "INSERT OR ABORT INTO `CartoonInfoV2` (`id`,`source`,`name`,`coverUrl`,`intro`,`url`,`isDetailed`,`genre`,`description`,`updateStrategy`,`isUpdate`,`status`,`lastUpdateTime`,`isShowLine`,`sourceName`,`reversal`,`sortByKey`,`isPlayLineLoad`,`playLineString`,`tags`,`starTime`,`upTime`,`lastHistoryTime`,`lastPlayLineEpisodeString`,`lastLineId`,`lastLinesIndex`,`lastLineLabel`,`lastEpisodeId`,`lastEpisodeOrder`,`lastEpisodeIndex`,`lastEpisodeLabel`,`lastTotalTile`,`lastProcessTime`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Strings go in through bindString and numbers through bindLong. Int fields are widened with
   * toLong, while starTime, upTime, lastHistoryTime and createTime are bound without conversion.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: CartoonInfo) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.source)
    statement.bindString(3, entity.name)
    statement.bindString(4, entity.coverUrl)
    statement.bindString(5, entity.intro)
    statement.bindString(6, entity.url)
    // SQLite has no boolean type, so each flag is stored as an integer. For example, isDetailed
    // true binds 1 to slot 7 and false binds 0, and the other flags follow the same pattern.
    val detailedValue: Int = if (entity.isDetailed) 1 else 0
    statement.bindLong(7, detailedValue.toLong())
    statement.bindString(8, entity.genre)
    statement.bindString(9, entity.description)
    statement.bindLong(10, entity.updateStrategy.toLong())
    val updateValue: Int = if (entity.isUpdate) 1 else 0
    statement.bindLong(11, updateValue.toLong())
    statement.bindLong(12, entity.status.toLong())
    statement.bindLong(13, entity.lastUpdateTime.toLong())
    val showLineValue: Int = if (entity.isShowLine) 1 else 0
    statement.bindLong(14, showLineValue.toLong())
    statement.bindString(15, entity.sourceName)
    val reversalValue: Int = if (entity.reversal) 1 else 0
    statement.bindLong(16, reversalValue.toLong())
    statement.bindString(17, entity.sortByKey)
    val playLineLoadValue: Int = if (entity.isPlayLineLoad) 1 else 0
    statement.bindLong(18, playLineLoadValue.toLong())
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
    statement.bindLong(32, entity.lastTotalTile.toLong())
    statement.bindLong(33, entity.lastProcessTime.toLong())
    // Slot 34 is the last placeholder, so adding a column means extending the query's column list,
    // its VALUES list and this sequence together.
    statement.bindLong(34, entity.createTime)
  }
}
