/*
 * Writes a CartoonHistory as a new row by binding each of its fifteen fields to the matching
 * placeholder of an INSERT OR ABORT.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonHistory
import sqlite.SqliteStatement as e_2

public class CartoonHistoryInsertionAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<CartoonHistory>(database) {
  /**
   * OR ABORT makes a constraint conflict fail the statement and raise an error, instead of
   * replacing or skipping the existing row.
   */
  public override fun createQuery(): String =
      "INSERT OR ABORT INTO `CartoonHistory` (`id`,`url`,`source`,`name`,`cover`,`intro`,`lastLineId`,`lastLinesIndex`,`lastLineTitle`,`lastEpisodeId`,`lastEpisodeOrder`,`lastEpisodeIndex`,`lastEpisodeTitle`,`lastProcessTime`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: e_2, entity: CartoonHistory) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.url)
    statement.bindString(3, entity.source)
    statement.bindString(4, entity.name)
    statement.bindString(5, entity.cover)
    statement.bindString(6, entity.intro)
    statement.bindString(7, entity.lastLineId)
    // Int fields are widened to Long because statements bind integers only as longs; the read side
    // turns them back into Int with getInt.
    statement.bindLong(8, entity.lastLinesIndex.toLong())
    statement.bindString(9, entity.lastLineTitle)
    statement.bindString(10, entity.lastEpisodeId)
    statement.bindLong(11, entity.lastEpisodeOrder.toLong())
    statement.bindLong(12, entity.lastEpisodeIndex.toLong())
    statement.bindString(13, entity.lastEpisodeTitle)
    statement.bindLong(14, entity.lastProcessTime)
    statement.bindLong(15, entity.createTime)
  }
}
