/*
 * Reusable Room statement that deletes every CartoonInfoV2 row, since the condition 1=1 matches
 * all rows.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class CartoonInfoDeleteAllQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM CartoonInfoV2 WHERE 1=1"
}
