/*
 * Maps a SearchHistoryOld onto an insert whose three placeholders take id, timestamp and content
 * in that order; the DAO's insert method executes it.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase

import com.tortaza.easybangumi4.cartoon.old.entity.SearchHistoryOld

import sqlite.SqliteStatement

/**
 * [Room] 自动生成 [SearchHistoryDao_Impl]
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class SearchHistoryInsertionAdapter(
  db: RoomDatabase,
) : EntityInsertionAdapter<SearchHistoryOld>(db) {
  /**
   * nullif binds an id of 0 as NULL, so the key comes from the table: id 0 becomes NULL, id 5
   * stays 5; a conflicting row aborts with an error.
   */
  protected override fun createQuery(): String = "INSERT OR ABORT INTO `SearchHistory` (`id`,`timestamp`,`content`) VALUES (nullif(?, 0),?,?)"

  protected override fun bind(statement: SqliteStatement, entity: SearchHistoryOld) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.timestamp)
    statement.bindString(3, entity.content)
  }
}
