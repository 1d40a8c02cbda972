/*
 * Room delete adapter that removes a CartoonInfo row from CartoonInfoV2 by matching both its id
 * and source columns.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo

class CartoonInfoDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<CartoonInfo>(database) {
  public override fun createQuery(): String =
      "DELETE FROM `CartoonInfoV2` WHERE `id` = ? AND `source` = ?"

  /**
   * Placeholder 1 takes id and 2 takes source, so only a row matching both values is deleted.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: CartoonInfo) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.source)
  }
}
