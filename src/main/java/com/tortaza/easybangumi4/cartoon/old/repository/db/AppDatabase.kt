/*
 * Declares the older app database's four DAOs and exposes each through a property backed by
 * Kotlin's lazy. Because lazy defaults to synchronized mode, a property's DAO is produced on its
 * first read and the same instance is returned to every later reader, across threads too.
 * OldDataMigration reads its favourites, history, tags and searches through these properties.
 */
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

    /** Each DAO, fetched once. */
    @Suppress("UNCHECKED_CAST")
    val searchHistory: SearchHistoryDao by lazy<Any?>(AppDatabaseInitializer(this, 0)) as Lazy<SearchHistoryDao>

    /**
     * The cast only retypes the Lazy<Any?> to the DAO type; a wrong type would fail where the
     * property is read, not here.
     */
    @Suppress("UNCHECKED_CAST")
    val cartoonStar: CartoonStarDao by lazy<Any?>(AppDatabaseInitializer(this, 1)) as Lazy<CartoonStarDao>

    @Suppress("UNCHECKED_CAST")
    val cartoonHistory: CartoonHistoryDao by lazy<Any?>(AppDatabaseInitializer(this, 2)) as Lazy<CartoonHistoryDao>

    @Suppress("UNCHECKED_CAST")
    val cartoonTag: CartoonTagDao by lazy<Any?>(AppDatabaseInitializer(this, 3)) as Lazy<CartoonTagDao>

    /**
     * Each function calls one abstract getter; JvmStatic also makes them static methods on the
     * class.
     */
    companion object {
        @JvmStatic
        fun searchHistoryDaoLazy(database: AppDatabase): SearchHistoryDao = database.searchHistoryDao()

        @JvmStatic
        fun cartoonStarDaoLazy(database: AppDatabase): CartoonStarDao = database.cartoonStarDao()

        @JvmStatic
        fun cartoonHistoryDaoLazy(database: AppDatabase): CartoonHistoryDao = database.cartoonHistoryDao()

        @JvmStatic
        fun cartoonTagDaoLazy(database: AppDatabase): CartoonTagDao = database.cartoonTagDao()
    }
}
