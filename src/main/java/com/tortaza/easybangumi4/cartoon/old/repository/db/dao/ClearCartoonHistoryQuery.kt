/*
 * Defines one reusable statement that deletes every row of CartoonHistory in a single pass.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class ClearCartoonHistoryQuery(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM CartoonHistory WHERE 1=1"
}
