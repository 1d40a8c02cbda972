/*
 * Declares the library's four DAOs and exposes each through a property backed by Kotlin's lazy.
 * Because lazy defaults to synchronized mode, each DAO is produced on the first read of its
 * property and shared by every later reader. CartoonRepository's getters rely on this to reuse one
 * instance per DAO.
 */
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

    /** Each DAO, fetched once. */
    @Suppress("UNCHECKED_CAST")
    val cartoonInfo: CartoonInfoDao by lazy<Any?>(CartoonDatabaseInitializer(this, 0)) as Lazy<CartoonInfoDao>

    /**
     * The cast only changes the Lazy<Any?> to the DAO's type; a mismatch would surface when the
     * property is read.
     */
    @Suppress("UNCHECKED_CAST")
    val cartoonTag: CartoonTagDao by lazy<Any?>(CartoonDatabaseInitializer(this, 1)) as Lazy<CartoonTagDao>

    @Suppress("UNCHECKED_CAST")
    val searchHistory: SearchHistoryDao by lazy<Any?>(CartoonDatabaseInitializer(this, 2)) as Lazy<SearchHistoryDao>

    @Suppress("UNCHECKED_CAST")
    val other: OtherDao by lazy<Any?>(CartoonDatabaseInitializer(this, 3)) as Lazy<OtherDao>

    /**
     * Each function calls one abstract getter; JvmStatic also makes them static methods on the
     * class.
     */
    companion object {
        @JvmStatic
        fun cartoonInfoDaoLazy(database: CartoonDatabase): CartoonInfoDao = database.cartoonInfoDao()

        @JvmStatic
        fun cartoonTagDaoLazy(database: CartoonDatabase): CartoonTagDao = database.cartoonTagDao()

        @JvmStatic
        fun searchHistoryDaoLazy(database: CartoonDatabase): SearchHistoryDao = database.searchHistoryDao()

        @JvmStatic
        fun otherDaoLazy(database: CartoonDatabase): OtherDao = database.otherDao()
    }
}
