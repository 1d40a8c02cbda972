package com.tortaza.easybangumi4.cartoon.old.repository.db

import androidx.room.RoomDatabase
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonHistoryDao
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonStarDao
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonTagDao
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.SearchHistoryDao

/** The older version's database (version 9): favourites, watch history, searches and tags. */
abstract class AppDatabase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun cartoonStarDao(): CartoonStarDao

    abstract fun cartoonHistoryDao(): CartoonHistoryDao

    abstract fun cartoonTagDao(): CartoonTagDao
}
