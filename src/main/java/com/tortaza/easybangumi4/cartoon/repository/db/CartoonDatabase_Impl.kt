/*
 * Room database implementation for four tables: CartoonInfoV2, SearchHistory, CartoonInfo and
 * CartoonTag. It supplies lazily built DAOs and wipes table contents on request. When the database
 * opens, it creates or validates the version 2 schema and registers one automatic migration from
 * version 1. Opening runs through createOpenHelper: the delegate creates the tables on a fresh
 * file, validates the existing columns against fixed expectations, and then hands the open
 * connection to the invalidation tracker. The table names are repeated in clearAllTables,
 * createInvalidationTracker, the CREATE/DROP statements and validation, so adding or renaming a
 * table means editing all of them together.
 */
package com.tortaza.easybangumi4.cartoon.repository.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import com.tortaza.easybangumi4.cartoon.repository.db.dao.CartoonInfoDao
import com.tortaza.easybangumi4.cartoon.repository.db.dao.CartoonInfoDao_Impl
import com.tortaza.easybangumi4.cartoon.repository.db.dao.CartoonTagDao
import com.tortaza.easybangumi4.cartoon.repository.db.dao.CartoonTagDao_Impl
import com.tortaza.easybangumi4.cartoon.repository.db.dao.OtherDao
import com.tortaza.easybangumi4.cartoon.repository.db.dao.OtherDao_Impl
import com.tortaza.easybangumi4.cartoon.repository.db.dao.SearchHistoryDao
import com.tortaza.easybangumi4.cartoon.repository.db.dao.SearchHistoryDao_Impl
import l1.PathBuilder
import androidx.room.migration.Migration
import sqlite.SqliteDatabase
import sqlite.SqliteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Concrete CartoonDatabase: each abstract DAO accessor returns a single cached instance, and the
 * schema hooks come from the RoomOpenHelper delegate built in createOpenHelper.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class CartoonDatabase_Impl : CartoonDatabase() {
    /**
     * Each DAO is built on first access and receives this database. Kotlin's default lazy is
     * synchronized, so concurrent first calls still produce one DAO per database instance.
     */
    private val _cartoonInfoDao: Lazy<CartoonInfoDao> = lazy { CartoonInfoDao_Impl(this) }
    private val _cartoonTagDao: Lazy<CartoonTagDao> = lazy { CartoonTagDao_Impl(this) }
    private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy { SearchHistoryDao_Impl(this) }
    private val _otherDao: Lazy<OtherDao> = lazy { OtherDao_Impl(this) }

    /**
     * Repeated calls return the same CartoonInfoDao_Impl, because the lazy value is computed at
     * most once.
     */
    override fun cartoonInfoDao(): CartoonInfoDao {
        return this._cartoonInfoDao.value
    }

    override fun cartoonTagDao(): CartoonTagDao {
        return this._cartoonTagDao.value
    }

    /**
     * Empties all four tables inside one transaction but keeps their definitions. The finally
     * block always ends the transaction and checkpoints the WAL, even if a DELETE throws. In that
     * case setTransactionSuccessful was never reached, so the deletes are rolled back. The
     * assertion rejects calls from the main thread.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        // Getting the writable database may itself open the file, which runs table creation or
        // migration before any row is deleted.
        val sqliteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // The expected schemas in onValidateSchema declare no foreign keys, so the order of
            // these DELETE statements does not matter. Deleting rows does not reset the
            // AUTOINCREMENT counters, so new SearchHistory and CartoonTag ids continue past the
            // old ones.
            sqliteDatabase.execSQL("DELETE FROM `CartoonInfoV2`")
            sqliteDatabase.execSQL("DELETE FROM `SearchHistory`")
            sqliteDatabase.execSQL("DELETE FROM `CartoonInfo`")
            sqliteDatabase.execSQL("DELETE FROM `CartoonTag`")
            super.setTransactionSuccessful()
        } finally {
            // The transaction must end before VACUUM below, because SQLite refuses to VACUUM
            // inside an open transaction.
            super.endTransaction()
            // The checkpoint result is not used; the cursor is closed at once so it does not keep
            // the connection busy.
            sqliteDatabase.rawQuery("PRAGMA wal_checkpoint(FULL)").close()
            // If this thread still holds the database lock, for example inside an outer
            // transaction, VACUUM would fail, so it is skipped and the file is not compacted.
            if (!sqliteDatabase.isDbLockedByCurrentThread()) {
                sqliteDatabase.execSQL("VACUUM")
            }
        }
    }

    /**
     * The two empty maps mean there are no shadow tables and no views. Only the four listed tables
     * are observed, so queries on a table missing from this list would not be notified of changes.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(this, HashMap(0), HashMap(0), "CartoonInfoV2", "SearchHistory", "CartoonInfo", "CartoonTag")
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SqliteOpenHelper {
        // The delegate's version 2 must stay in step with getAutoMigrations, which supplies the 1
        // to 2 step. The identity hash passed to RoomOpenHelper is the same literal that
        // createAllTables writes into room_master_table, so the two must change together.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(config.context, config.name, RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SqliteDatabase) {
                // CartoonInfoV2 keys rows by (id, source) only. Two old CartoonInfo rows
                // ("a","s","u1") and ("a","s","u2") are distinct there, but both map to the single
                // key ("a","s") here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CartoonInfoV2` (`id` TEXT NOT NULL, `source` TEXT NOT NULL, `name` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `intro` TEXT NOT NULL, `url` TEXT NOT NULL, `isDetailed` INTEGER NOT NULL, `genre` TEXT NOT NULL, `description` TEXT NOT NULL, `updateStrategy` INTEGER NOT NULL, `isUpdate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `isShowLine` INTEGER NOT NULL, `sourceName` TEXT NOT NULL, `reversal` INTEGER NOT NULL, `sortByKey` TEXT NOT NULL, `isPlayLineLoad` INTEGER NOT NULL, `playLineString` TEXT NOT NULL, `tags` TEXT NOT NULL, `starTime` INTEGER NOT NULL, `upTime` INTEGER NOT NULL, `lastHistoryTime` INTEGER NOT NULL, `lastPlayLineEpisodeString` TEXT NOT NULL, `lastLineId` TEXT NOT NULL, `lastLinesIndex` INTEGER NOT NULL, `lastLineLabel` TEXT NOT NULL, `lastEpisodeId` TEXT NOT NULL, `lastEpisodeOrder` INTEGER NOT NULL, `lastEpisodeIndex` INTEGER NOT NULL, `lastEpisodeLabel` TEXT NOT NULL, `lastTotalTile` INTEGER NOT NULL, `lastProcessTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `source`))")
                // AUTOINCREMENT means SQLite never hands out an id again after its row is deleted;
                // ids only grow.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `content` TEXT NOT NULL)")
                // The old CartoonInfo table has the same 34 columns as CartoonInfoV2, but url is
                // also part of its primary key, and url appears third rather than sixth.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CartoonInfo` (`id` TEXT NOT NULL, `source` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `intro` TEXT NOT NULL, `isDetailed` INTEGER NOT NULL, `genre` TEXT NOT NULL, `description` TEXT NOT NULL, `updateStrategy` INTEGER NOT NULL, `isUpdate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `isShowLine` INTEGER NOT NULL, `sourceName` TEXT NOT NULL, `reversal` INTEGER NOT NULL, `sortByKey` TEXT NOT NULL, `isPlayLineLoad` INTEGER NOT NULL, `playLineString` TEXT NOT NULL, `tags` TEXT NOT NULL, `starTime` INTEGER NOT NULL, `upTime` INTEGER NOT NULL, `lastHistoryTime` INTEGER NOT NULL, `lastPlayLineEpisodeString` TEXT NOT NULL, `lastLineId` TEXT NOT NULL, `lastLinesIndex` INTEGER NOT NULL, `lastLineLabel` TEXT NOT NULL, `lastEpisodeId` TEXT NOT NULL, `lastEpisodeOrder` INTEGER NOT NULL, `lastEpisodeIndex` INTEGER NOT NULL, `lastEpisodeLabel` TEXT NOT NULL, `lastTotalTile` INTEGER NOT NULL, `lastProcessTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `source`, `url`))")
                // The column name order is a SQL keyword, which is why it is quoted with backticks
                // here and in every query that uses it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CartoonTag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `order` INTEGER NOT NULL)")
                // The master table holds a single row with the fixed id 42; INSERT OR REPLACE
                // overwrites that row instead of adding another.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '471535ff614046a2245a291cf58f2708')")
            }

            // Drops every table in the same order createAllTables creates them; IF EXISTS lets
            // this run even when some tables were never created.
            override fun dropAllTables(db: SqliteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `CartoonInfoV2`")
                db.execSQL("DROP TABLE IF EXISTS `SearchHistory`")
                db.execSQL("DROP TABLE IF EXISTS `CartoonInfo`")
                db.execSQL("DROP TABLE IF EXISTS `CartoonTag`")
                val list = this@CartoonDatabase_Impl.mCallbacks
                if (list != null) {
                    val iterator = list.iterator()
                    if (iterator.hasNext()) {
                        throw PathBuilder.elementError(iterator)
                    }
                }
            }

            override fun onCreate(db: SqliteDatabase) {
                val list = this@CartoonDatabase_Impl.mCallbacks
                if (list != null) {
                    val iterator = list.iterator()
                    if (iterator.hasNext()) {
                        throw PathBuilder.elementError(iterator)
                    }
                }
            }

            // Stores the opened connection in mDatabase first, then initializes the invalidation
            // tracker with it, so change tracking is ready before the database is used through
            // this class.
            override fun onOpen(db: SqliteDatabase) {
                this@CartoonDatabase_Impl.mDatabase = db
                this@CartoonDatabase_Impl.internalInitInvalidationTracker(db)
                val list = this@CartoonDatabase_Impl.mCallbacks
                if (list != null) {
                    val iterator = list.iterator()
                    if (iterator.hasNext()) {
                        throw PathBuilder.elementError(iterator)
                    }
                }
            }

            override fun onPostMigrate(db: SqliteDatabase) {
            }

            // Removes FTS sync triggers before a migration runs. createAllTables creates no
            // triggers, so on a schema built here there is nothing for it to drop.
            override fun onPreMigrate(db: SqliteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Checks the four tables in order and returns a failure on the first mismatch. The
            // message names the table, the entity class, and the expected and found TableInfo.
            // Only when CartoonTag, the last one checked, also matches is a successful result with
            // a null message returned.
            override fun onValidateSchema(db: SqliteDatabase): RoomOpenHelper.ValidationResult {
                // The capacity of 34 equals the number of columns in CartoonInfoV2. In each
                // TableInfo.Column, the third value is the column's position in the primary key,
                // starting at 1, and 0 means the column is not part of the key. The final true
                // matches the NOT NULL in the CREATE statement.
                val hashMap = HashMap<String, TableInfo.Column>(34)
                hashMap.put("id", TableInfo.Column("id", "TEXT", 1, null, 1, true))
                hashMap.put("source", TableInfo.Column("source", "TEXT", 2, null, 1, true))
                hashMap.put("name", TableInfo.Column("name", "TEXT", 0, null, 1, true))
                hashMap.put("coverUrl", TableInfo.Column("coverUrl", "TEXT", 0, null, 1, true))
                hashMap.put("intro", TableInfo.Column("intro", "TEXT", 0, null, 1, true))
                hashMap.put("url", TableInfo.Column("url", "TEXT", 0, null, 1, true))
                hashMap.put("isDetailed", TableInfo.Column("isDetailed", "INTEGER", 0, null, 1, true))
                hashMap.put("genre", TableInfo.Column("genre", "TEXT", 0, null, 1, true))
                hashMap.put("description", TableInfo.Column("description", "TEXT", 0, null, 1, true))
                hashMap.put("updateStrategy", TableInfo.Column("updateStrategy", "INTEGER", 0, null, 1, true))
                hashMap.put("isUpdate", TableInfo.Column("isUpdate", "INTEGER", 0, null, 1, true))
                hashMap.put("status", TableInfo.Column("status", "INTEGER", 0, null, 1, true))
                hashMap.put("lastUpdateTime", TableInfo.Column("lastUpdateTime", "INTEGER", 0, null, 1, true))
                hashMap.put("isShowLine", TableInfo.Column("isShowLine", "INTEGER", 0, null, 1, true))
                hashMap.put("sourceName", TableInfo.Column("sourceName", "TEXT", 0, null, 1, true))
                hashMap.put("reversal", TableInfo.Column("reversal", "INTEGER", 0, null, 1, true))
                hashMap.put("sortByKey", TableInfo.Column("sortByKey", "TEXT", 0, null, 1, true))
                hashMap.put("isPlayLineLoad", TableInfo.Column("isPlayLineLoad", "INTEGER", 0, null, 1, true))
                hashMap.put("playLineString", TableInfo.Column("playLineString", "TEXT", 0, null, 1, true))
                hashMap.put("tags", TableInfo.Column("tags", "TEXT", 0, null, 1, true))
                hashMap.put("starTime", TableInfo.Column("starTime", "INTEGER", 0, null, 1, true))
                hashMap.put("upTime", TableInfo.Column("upTime", "INTEGER", 0, null, 1, true))
                hashMap.put("lastHistoryTime", TableInfo.Column("lastHistoryTime", "INTEGER", 0, null, 1, true))
                hashMap.put("lastPlayLineEpisodeString", TableInfo.Column("lastPlayLineEpisodeString", "TEXT", 0, null, 1, true))
                hashMap.put("lastLineId", TableInfo.Column("lastLineId", "TEXT", 0, null, 1, true))
                hashMap.put("lastLinesIndex", TableInfo.Column("lastLinesIndex", "INTEGER", 0, null, 1, true))
                hashMap.put("lastLineLabel", TableInfo.Column("lastLineLabel", "TEXT", 0, null, 1, true))
                hashMap.put("lastEpisodeId", TableInfo.Column("lastEpisodeId", "TEXT", 0, null, 1, true))
                hashMap.put("lastEpisodeOrder", TableInfo.Column("lastEpisodeOrder", "INTEGER", 0, null, 1, true))
                hashMap.put("lastEpisodeIndex", TableInfo.Column("lastEpisodeIndex", "INTEGER", 0, null, 1, true))
                hashMap.put("lastEpisodeLabel", TableInfo.Column("lastEpisodeLabel", "TEXT", 0, null, 1, true))
                hashMap.put("lastTotalTile", TableInfo.Column("lastTotalTile", "INTEGER", 0, null, 1, true))
                hashMap.put("lastProcessTime", TableInfo.Column("lastProcessTime", "INTEGER", 0, null, 1, true))
                hashMap.put("createTime", TableInfo.Column("createTime", "INTEGER", 0, null, 1, true))
                // The two empty sets declare that the entity expects no foreign keys and no
                // indices on this table.
                val cartoonInfoV2Expected = TableInfo("CartoonInfoV2", hashMap, HashSet(0), HashSet(0))
                // TableInfo.read builds the actual description from the live database, so any
                // column whose type, NOT NULL flag or key position differs from the map above
                // makes the comparison fail.
                val cartoonInfoV2Found = TableInfo.read(db, "CartoonInfoV2")
                if (!cartoonInfoV2Expected.equals(cartoonInfoV2Found)) {
                    // The failure text names the Kotlin entity class
                    // com.tortaza.easybangumi4.cartoon.entity.CartoonInfo, not CartoonInfoV2,
                    // because that class is mapped to the CartoonInfoV2 table.
                    return RoomOpenHelper.ValidationResult(false, "CartoonInfoV2(com.tortaza.easybangumi4.cartoon.entity.CartoonInfo).\n Expected:\n" + cartoonInfoV2Expected + "\n Found:\n" + cartoonInfoV2Found)
                }
                // SearchHistory expects exactly three columns, with id as the only key column at
                // position 1.
                val hashMap2 = HashMap<String, TableInfo.Column>(3)
                hashMap2.put("id", TableInfo.Column("id", "INTEGER", 1, null, 1, true))
                hashMap2.put("timestamp", TableInfo.Column("timestamp", "INTEGER", 0, null, 1, true))
                hashMap2.put("content", TableInfo.Column("content", "TEXT", 0, null, 1, true))
                val searchHistoryExpected = TableInfo("SearchHistory", hashMap2, HashSet(0), HashSet(0))
                val searchHistoryFound = TableInfo.read(db, "SearchHistory")
                if (!searchHistoryExpected.equals(searchHistoryFound)) {
                    return RoomOpenHelper.ValidationResult(false, "SearchHistory(com.tortaza.easybangumi4.cartoon.entity.SearchHistory).\n Expected:\n" + searchHistoryExpected + "\n Found:\n" + searchHistoryFound)
                }
                // CartoonInfo repeats the CartoonInfoV2 column set, but url has key position 3
                // here, against 0 in CartoonInfoV2. A database whose CartoonInfo key omitted url
                // would therefore fail validation.
                val hashMap3 = HashMap<String, TableInfo.Column>(34)
                hashMap3.put("id", TableInfo.Column("id", "TEXT", 1, null, 1, true))
                hashMap3.put("source", TableInfo.Column("source", "TEXT", 2, null, 1, true))
                hashMap3.put("url", TableInfo.Column("url", "TEXT", 3, null, 1, true))
                hashMap3.put("name", TableInfo.Column("name", "TEXT", 0, null, 1, true))
                hashMap3.put("coverUrl", TableInfo.Column("coverUrl", "TEXT", 0, null, 1, true))
                hashMap3.put("intro", TableInfo.Column("intro", "TEXT", 0, null, 1, true))
                hashMap3.put("isDetailed", TableInfo.Column("isDetailed", "INTEGER", 0, null, 1, true))
                hashMap3.put("genre", TableInfo.Column("genre", "TEXT", 0, null, 1, true))
                hashMap3.put("description", TableInfo.Column("description", "TEXT", 0, null, 1, true))
                hashMap3.put("updateStrategy", TableInfo.Column("updateStrategy", "INTEGER", 0, null, 1, true))
                hashMap3.put("isUpdate", TableInfo.Column("isUpdate", "INTEGER", 0, null, 1, true))
                hashMap3.put("status", TableInfo.Column("status", "INTEGER", 0, null, 1, true))
                hashMap3.put("lastUpdateTime", TableInfo.Column("lastUpdateTime", "INTEGER", 0, null, 1, true))
                hashMap3.put("isShowLine", TableInfo.Column("isShowLine", "INTEGER", 0, null, 1, true))
                hashMap3.put("sourceName", TableInfo.Column("sourceName", "TEXT", 0, null, 1, true))
                hashMap3.put("reversal", TableInfo.Column("reversal", "INTEGER", 0, null, 1, true))
                hashMap3.put("sortByKey", TableInfo.Column("sortByKey", "TEXT", 0, null, 1, true))
                hashMap3.put("isPlayLineLoad", TableInfo.Column("isPlayLineLoad", "INTEGER", 0, null, 1, true))
                hashMap3.put("playLineString", TableInfo.Column("playLineString", "TEXT", 0, null, 1, true))
                hashMap3.put("tags", TableInfo.Column("tags", "TEXT", 0, null, 1, true))
                hashMap3.put("starTime", TableInfo.Column("starTime", "INTEGER", 0, null, 1, true))
                hashMap3.put("upTime", TableInfo.Column("upTime", "INTEGER", 0, null, 1, true))
                hashMap3.put("lastHistoryTime", TableInfo.Column("lastHistoryTime", "INTEGER", 0, null, 1, true))
                hashMap3.put("lastPlayLineEpisodeString", TableInfo.Column("lastPlayLineEpisodeString", "TEXT", 0, null, 1, true))
                hashMap3.put("lastLineId", TableInfo.Column("lastLineId", "TEXT", 0, null, 1, true))
                hashMap3.put("lastLinesIndex", TableInfo.Column("lastLinesIndex", "INTEGER", 0, null, 1, true))
                hashMap3.put("lastLineLabel", TableInfo.Column("lastLineLabel", "TEXT", 0, null, 1, true))
                hashMap3.put("lastEpisodeId", TableInfo.Column("lastEpisodeId", "TEXT", 0, null, 1, true))
                hashMap3.put("lastEpisodeOrder", TableInfo.Column("lastEpisodeOrder", "INTEGER", 0, null, 1, true))
                hashMap3.put("lastEpisodeIndex", TableInfo.Column("lastEpisodeIndex", "INTEGER", 0, null, 1, true))
                hashMap3.put("lastEpisodeLabel", TableInfo.Column("lastEpisodeLabel", "TEXT", 0, null, 1, true))
                hashMap3.put("lastTotalTile", TableInfo.Column("lastTotalTile", "INTEGER", 0, null, 1, true))
                hashMap3.put("lastProcessTime", TableInfo.Column("lastProcessTime", "INTEGER", 0, null, 1, true))
                hashMap3.put("createTime", TableInfo.Column("createTime", "INTEGER", 0, null, 1, true))
                val cartoonInfoExpected = TableInfo("CartoonInfo", hashMap3, HashSet(0), HashSet(0))
                val cartoonInfoFound = TableInfo.read(db, "CartoonInfo")
                if (!cartoonInfoExpected.equals(cartoonInfoFound)) {
                    // The message points at an old entity class, so the CartoonInfo table keeps
                    // being validated alongside its V2 replacement.
                    return RoomOpenHelper.ValidationResult(false, "CartoonInfo(com.tortaza.easybangumi4.cartoon.old.entity.CartoonInfoV1).\n Expected:\n" + cartoonInfoExpected + "\n Found:\n" + cartoonInfoFound)
                }
                val hashMap4 = HashMap<String, TableInfo.Column>(3)
                hashMap4.put("id", TableInfo.Column("id", "INTEGER", 1, null, 1, true))
                hashMap4.put("label", TableInfo.Column("label", "TEXT", 0, null, 1, true))
                hashMap4.put("order", TableInfo.Column("order", "INTEGER", 0, null, 1, true))
                val cartoonTagExpected = TableInfo("CartoonTag", hashMap4, HashSet(0), HashSet(0))
                val cartoonTagFound = TableInfo.read(db, "CartoonTag")
                // The test is inverted compared with the earlier checks: for the last table a
                // match ends validation with success, and any other result falls through to the
                // failure below.
                if (cartoonTagExpected.equals(cartoonTagFound)) {
                    return RoomOpenHelper.ValidationResult(true, null)
                }
                return RoomOpenHelper.ValidationResult(false, "CartoonTag(com.tortaza.easybangumi4.cartoon.old.entity.CartoonTagOld).\n Expected:\n" + cartoonTagExpected + "\n Found:\n" + cartoonTagFound)
            }
        }, "471535ff614046a2245a291cf58f2708", "d2cedc802c8401f767b568e3549e292c")))
    }

    /**
     * The autoMigrationSpecs argument is not read, which is consistent with
     * getRequiredAutoMigrationSpecs returning an empty set. A new list holding the single version
     * 1 to 2 migration is built on every call.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<Migration> {
        val arrayList = ArrayList<Migration>()
        arrayList.add(CartoonDatabase_AutoMigration_1_2_Impl())
        return arrayList
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
        return HashSet()
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports, so the result
     * always contains all four DAO interfaces as keys, even when a DAO reports an empty list.
     */
    public override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
        val hashMap = HashMap<Class<out Any>, List<Class<out Any>>>()
        hashMap.put(CartoonInfoDao::class.java, CartoonInfoDao_Impl.getRequiredConverters())
        hashMap.put(CartoonTagDao::class.java, CartoonTagDao_Impl.getRequiredConverters())
        hashMap.put(SearchHistoryDao::class.java, SearchHistoryDao_Impl.getRequiredConverters())
        hashMap.put(OtherDao::class.java, OtherDao_Impl.getRequiredConverters())
        return hashMap
    }

    /**
     * Like the other accessors, this returns the one OtherDao_Impl that is created on first use
     * and shared by all later callers.
     */
    override fun otherDao(): OtherDao {
        return this._otherDao.value
    }

    override fun searchHistoryDao(): SearchHistoryDao {
        return this._searchHistoryDao.value
    }
}
