/*
 * Binds only a SearchHistoryOld's id into a delete-by-id statement that the DAO's delete method
 * runs in a transaction; the entity's timestamp and content play no part in which row goes.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase

import com.tortaza.easybangumi4.cartoon.old.entity.SearchHistoryOld

import sqlite.SqliteStatement

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class SearchHistoryDeletionAdapter(
  db: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<SearchHistoryOld>(db) {
  protected override fun createQuery(): String = "DELETE FROM `SearchHistory` WHERE `id` = ?"

  protected override fun bind(statement: SqliteStatement, entity: SearchHistoryOld) {
    statement.bindLong(1, entity.id.toLong())
  }
}
