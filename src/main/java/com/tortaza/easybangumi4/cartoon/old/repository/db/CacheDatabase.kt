/*
 * Exposes the older cached-details table through one DAO, whose rows OldDataMigration reads.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db

import androidx.room.RoomDatabase
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonInfoDao

/** The older version's cache of cartoon details (version 3). */
abstract class CacheDatabase : RoomDatabase() {
    abstract fun cartoonInfoDao(): CartoonInfoDao
}
