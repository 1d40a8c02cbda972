package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonHistory
import sqlite.e_2

public class CartoonHistoryUpdateAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<CartoonHistory>(database) {
  /**
   * The key columns also appear in the SET list. Because they receive the same values as the WHERE
   * clause, this update never changes a row's key.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `CartoonHistory` SET `id` = ?,`url` = ?,`source` = ?,`name` = ?,`cover` = ?,`intro` = ?,`lastLineId` = ?,`lastLinesIndex` = ?,`lastLineTitle` = ?,`lastEpisodeId` = ?,`lastEpisodeOrder` = ?,`lastEpisodeIndex` = ?,`lastEpisodeTitle` = ?,`lastProcessTime` = ?,`createTime` = ? WHERE `id` = ? AND `source` = ? AND `url` = ?"

  public override fun bind(statement: e_2, entity: CartoonHistory) {
    statement.k(1, entity.id)
    statement.k(2, entity.url)
    statement.k(3, entity.source)
    statement.k(4, entity.name)
    statement.k(5, entity.cover)
    statement.k(6, entity.intro)
    statement.k(7, entity.lastLineId)
    statement.E(8, entity.lastLinesIndex.toLong())
    statement.k(9, entity.lastLineTitle)
    statement.k(10, entity.lastEpisodeId)
    statement.E(11, entity.lastEpisodeOrder.toLong())
    statement.E(12, entity.lastEpisodeIndex.toLong())
    statement.k(13, entity.lastEpisodeTitle)
    statement.E(14, entity.lastProcessTime)
    statement.E(15, entity.createTime)
    // Positions 16 to 18 fill the WHERE clause with the entity's key in id, source, url order, so
    // the row updated is the one sharing that key.
    statement.k(16, entity.id)
    statement.k(17, entity.source)
    statement.k(18, entity.url)
  }
}
