/*
 * Defines a reusable DELETE whose three placeholders take an id, a source and a url, in that
 * order.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteCartoonHistoryByCartoonSummaryQuery(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM cartoonHistory WHERE id=(?) AND source=(?) AND url=(?)"
}
