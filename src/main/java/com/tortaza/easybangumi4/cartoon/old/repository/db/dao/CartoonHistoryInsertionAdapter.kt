package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonHistory
import sqlite.e_2

/**
 * Writes a full CartoonHistory row. Bind positions 1 to 15 must follow the column list in
 * createQuery exactly, or values are stored in the wrong columns without any error.
 */
public class CartoonHistoryInsertionAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<CartoonHistory>(database) {
  public override fun createQuery(): String =
      "INSERT OR ABORT INTO `CartoonHistory` (`id`,`url`,`source`,`name`,`cover`,`intro`,`lastLineId`,`lastLinesIndex`,`lastLineTitle`,`lastEpisodeId`,`lastEpisodeOrder`,`lastEpisodeIndex`,`lastEpisodeTitle`,`lastProcessTime`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: e_2, entity: CartoonHistory) {
    statement.k(1, entity.id)
    statement.k(2, entity.url)
    statement.k(3, entity.source)
    statement.k(4, entity.name)
    statement.k(5, entity.cover)
    statement.k(6, entity.intro)
    statement.k(7, entity.lastLineId)
    // Int fields are widened to Long for binding. For example, lastLinesIndex 3 is stored as 3L,
    // so no value is lost.
    statement.E(8, entity.lastLinesIndex.toLong())
    statement.k(9, entity.lastLineTitle)
    statement.k(10, entity.lastEpisodeId)
    statement.E(11, entity.lastEpisodeOrder.toLong())
    statement.E(12, entity.lastEpisodeIndex.toLong())
    statement.k(13, entity.lastEpisodeTitle)
    statement.E(14, entity.lastProcessTime)
    statement.E(15, entity.createTime)
  }
}
