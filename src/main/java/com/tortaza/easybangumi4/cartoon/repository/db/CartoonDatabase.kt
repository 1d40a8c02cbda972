package com.tortaza.easybangumi4.cartoon.repository.db

import androidx.room.RoomDatabase
import com.tortaza.easybangumi4.cartoon.repository.db.dao.CartoonInfoDao
import com.tortaza.easybangumi4.cartoon.repository.db.dao.CartoonTagDao
import com.tortaza.easybangumi4.cartoon.repository.db.dao.OtherDao
import com.tortaza.easybangumi4.cartoon.repository.db.dao.SearchHistoryDao

/**
 * The app's library (version 2): CartoonInfoV2, SearchHistory, CartoonTag, and the version-1
 * CartoonInfo table kept for the move of its rows.
 */
abstract class CartoonDatabase : RoomDatabase() {
    abstract fun cartoonInfoDao(): CartoonInfoDao

    abstract fun cartoonTagDao(): CartoonTagDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun otherDao(): OtherDao
}
