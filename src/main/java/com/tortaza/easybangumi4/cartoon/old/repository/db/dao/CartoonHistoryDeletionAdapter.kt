/*
 * Deletes a CartoonHistory row located by its id, source and url values.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonHistory
import sqlite.SqliteStatement as e_2

public class CartoonHistoryDeletionAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<CartoonHistory>(database) {
  public override fun createQuery(): String =
      "DELETE FROM `CartoonHistory` WHERE `id` = ? AND `source` = ? AND `url` = ?"

  /**
   * These bindings follow the placeholder order in createQuery: id, then source, then url.
   */
  public override fun bind(statement: e_2, entity: CartoonHistory) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.source)
    statement.bindString(3, entity.url)
  }
}
