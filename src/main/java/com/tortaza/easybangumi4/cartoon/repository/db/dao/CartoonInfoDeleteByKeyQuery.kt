/*
 * Reusable Room statement that deletes the CartoonInfoV2 row whose id and source equal two bound
 * parameters.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class CartoonInfoDeleteByKeyQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM CartoonInfoV2 WHERE id=(?) AND source=(?)"
}
