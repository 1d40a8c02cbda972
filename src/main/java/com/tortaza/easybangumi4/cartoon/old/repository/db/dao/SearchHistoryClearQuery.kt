/*
 * Holds the SQL that deletes every row of the SearchHistory table; the DAO's clear method borrows
 * this statement and then returns it.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class SearchHistoryClearQuery(
  db: RoomDatabase,
) : SharedSQLiteStatement(db) {
  protected override fun createQuery(): String = "DELETE FROM SearchHistory WHERE 1=1"
}
