/*
 * Binds a SearchHistoryOld to an update that rewrites id, timestamp and content of the row with
 * the same id; the DAO's modify method runs it in a transaction.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase

import com.tortaza.easybangumi4.cartoon.old.entity.SearchHistoryOld

import sqlite.SqliteStatement

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class SearchHistoryUpdateAdapter(
  db: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<SearchHistoryOld>(db) {
  protected override fun createQuery(): String = "UPDATE OR ABORT `SearchHistory` SET `id` = ?,`timestamp` = ?,`content` = ? WHERE `id` = ?"

  protected override fun bind(statement: SqliteStatement, entity: SearchHistoryOld) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.timestamp)
    statement.bindString(3, entity.content)
    // The WHERE key reuses the entity's own id, so the id set by the first placeholder never
    // changes and a row cannot be re-keyed here.
    statement.bindLong(4, entity.id.toLong())
  }
}
