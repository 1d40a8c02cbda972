/*
 * Rewrites every column of an existing CartoonHistory row, finding the row by the same entity's
 * id, source and url.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonHistory
import sqlite.SqliteStatement as e_2

public class CartoonHistoryUpdateAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<CartoonHistory>(database) {
  /**
   * The statement sets eighteen placeholders: fifteen SET values followed by three WHERE values.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `CartoonHistory` SET `id` = ?,`url` = ?,`source` = ?,`name` = ?,`cover` = ?,`intro` = ?,`lastLineId` = ?,`lastLinesIndex` = ?,`lastLineTitle` = ?,`lastEpisodeId` = ?,`lastEpisodeOrder` = ?,`lastEpisodeIndex` = ?,`lastEpisodeTitle` = ?,`lastProcessTime` = ?,`createTime` = ? WHERE `id` = ? AND `source` = ? AND `url` = ?"

  public override fun bind(statement: e_2, entity: CartoonHistory) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.url)
    statement.bindString(3, entity.source)
    statement.bindString(4, entity.name)
    statement.bindString(5, entity.cover)
    statement.bindString(6, entity.intro)
    statement.bindString(7, entity.lastLineId)
    statement.bindLong(8, entity.lastLinesIndex.toLong())
    statement.bindString(9, entity.lastLineTitle)
    statement.bindString(10, entity.lastEpisodeId)
    statement.bindLong(11, entity.lastEpisodeOrder.toLong())
    statement.bindLong(12, entity.lastEpisodeIndex.toLong())
    statement.bindString(13, entity.lastEpisodeTitle)
    statement.bindLong(14, entity.lastProcessTime)
    statement.bindLong(15, entity.createTime)
    // Placeholders 16 to 18 fill the WHERE clause with the entity's id, source and url, so a row
    // is found only if its stored key values equal the entity's.
    statement.bindString(16, entity.id)
    statement.bindString(17, entity.source)
    statement.bindString(18, entity.url)
  }
}
