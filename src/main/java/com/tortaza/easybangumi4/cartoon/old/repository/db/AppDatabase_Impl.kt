/*
 * Defines the Room database behind four tables, CartoonStar, CartoonHistory, SearchHistory and
 * CartoonTag, at schema version 9. The first time the database is opened, the helper from
 * createOpenHelper drives a RoomOpenHelper delegate. That delegate creates the tables on a fresh
 * file, drops them on a destructive migration, checks the live schema against the expected
 * columns, and hands the connection to the invalidation tracker on open. The four DAO accessors
 * build each DAO lazily from this instance, so every DAO works through this database's connection
 * and transactions. clearAllTables empties all four tables in one transaction and then compacts
 * the file.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonHistoryDao
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonHistoryDao_Impl
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonStarDao
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonStarDao_Impl
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonTagDao
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonTagDao_Impl
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.SearchHistoryDao
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.SearchHistoryDao_Impl

@Suppress("DEPRECATION")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built on first access with this database as its owner. Kotlin's default lazy is
     * synchronized, so concurrent first calls still produce one instance per database.
     */
    private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy { SearchHistoryDao_Impl(this) }

    private val _cartoonStarDao: Lazy<CartoonStarDao> = lazy { CartoonStarDao_Impl(this) }

    private val _cartoonHistoryDao: Lazy<CartoonHistoryDao> = lazy { CartoonHistoryDao_Impl(this) }

    private val _cartoonTagDao: Lazy<CartoonTagDao> = lazy { CartoonTagDao_Impl(this) }

    /**
     * Lists the four table names to observe, and the two empty maps mean no shadow tables and no
     * views. A table left out of this list cannot be observed for changes, so a new table must be
     * added here as well.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
            InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "CartoonStar",
                    "CartoonHistory", "SearchHistory", "CartoonTag")

    /**
     * Returns the platform open helper built by config's factory, with RoomOpenHelper as its
     * callback, so creation, migration and validation run when the database is first opened, not
     * here. The two strings after the delegate are the identity hash, checked against
     * room_master_table, and a legacy hash accepted in its place.
     */
    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 9 is the schema version; RoomOpenHelper compares it with the file's stored
        // version to choose between createAllTables, a migration path, or dropAllTables.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(9) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // A row is unique by the triple id, source, url, and every column is NOT NULL, so
                // each field must have a value on insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CartoonStar` (`id` TEXT NOT NULL, `source` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `genre` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `intro` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `description` TEXT NOT NULL, `updateStrategy` INTEGER NOT NULL, `isUpdate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `watchProcess` TEXT NOT NULL, `reversal` INTEGER NOT NULL, `sortByKey` TEXT NOT NULL, `tags` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `upTime` INTEGER NOT NULL, `playLineString` TEXT NOT NULL, `isInitializer` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `lastWatchTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `source`, `url`))")
                // Keyed by the same triple as CartoonStar even though url is declared before
                // source; the key order stays id, source, url.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CartoonHistory` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `source` TEXT NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, `intro` TEXT NOT NULL, `lastLineId` TEXT NOT NULL, `lastLinesIndex` INTEGER NOT NULL, `lastLineTitle` TEXT NOT NULL, `lastEpisodeId` TEXT NOT NULL, `lastEpisodeOrder` INTEGER NOT NULL, `lastEpisodeIndex` INTEGER NOT NULL, `lastEpisodeTitle` TEXT NOT NULL, `lastProcessTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `source`, `url`))")
                // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `content` TEXT NOT NULL)")
                // order is an SQL keyword, so the backticks are required here and in any query
                // text that names this column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CartoonTag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `order` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Writes the same string that is passed as the identity hash below; on later opens
                // RoomOpenHelper reads row 42 back and refuses to open the file when it differs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65ab8524a6eaff3cf01f03fbe4dc92d1')")
            }

            // Used on a destructive fallback: the tables are dropped first, then each callback's
            // onDestructiveMigration runs, and createAllTables afterwards rebuilds an empty
            // schema.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `CartoonStar`")
                db.execSQL("DROP TABLE IF EXISTS `CartoonHistory`")
                db.execSQL("DROP TABLE IF EXISTS `SearchHistory`")
                db.execSQL("DROP TABLE IF EXISTS `CartoonTag`")
                // mCallbacks may be null, hence the null check here and in onCreate and onOpen.
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            // Runs only after createAllTables on a brand-new file, so the callbacks see the full,
            // empty schema.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is stored first, then the tracker installs its tracking on it, so
                // any callback below already works with a ready database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Runs before any migration so that the triggers Room keeps for FTS tables do not
                // get in the way of the migration's SQL.
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Builds the expected TableInfo for each table, reads the real one with
            // TableInfo.read, and returns a failure at the first mismatch, checking CartoonStar,
            // CartoonHistory, SearchHistory, then CartoonTag. On failure RoomOpenHelper throws
            // with the message, so the later tables are never checked.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The capacity 22 equals the column count. The fourth Column argument is the
                // primary-key position, 0 for non-key columns, so id, source and url get 1, 2 and
                // 3 to match PRIMARY KEY(id, source, url).
                val _columnsCartoonStar: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(22)
                _columnsCartoonStar.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsCartoonStar.put("source", TableInfo.Column("source", "TEXT", true, 2, null, 1))
                _columnsCartoonStar.put("url", TableInfo.Column("url", "TEXT", true, 3, null, 1))
                _columnsCartoonStar.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                _columnsCartoonStar.put("genre", TableInfo.Column("genre", "TEXT", true, 0, null, 1))
                _columnsCartoonStar.put("coverUrl", TableInfo.Column("coverUrl", "TEXT", true, 0, null, 1))
                _columnsCartoonStar.put("intro", TableInfo.Column("intro", "TEXT", true, 0, null, 1))
                _columnsCartoonStar.put("sourceName", TableInfo.Column("sourceName", "TEXT", true, 0, null, 1))
                _columnsCartoonStar.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                _columnsCartoonStar.put("updateStrategy", TableInfo.Column("updateStrategy", "INTEGER", true, 0, null, 1))
                _columnsCartoonStar.put("isUpdate", TableInfo.Column("isUpdate", "INTEGER", true, 0, null, 1))
                _columnsCartoonStar.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                _columnsCartoonStar.put("watchProcess", TableInfo.Column("watchProcess", "TEXT", true, 0, null, 1))
                _columnsCartoonStar.put("reversal", TableInfo.Column("reversal", "INTEGER", true, 0, null, 1))
                _columnsCartoonStar.put("sortByKey", TableInfo.Column("sortByKey", "TEXT", true, 0, null, 1))
                _columnsCartoonStar.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, 1))
                _columnsCartoonStar.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
                _columnsCartoonStar.put("upTime", TableInfo.Column("upTime", "INTEGER", true, 0, null, 1))
                _columnsCartoonStar.put("playLineString", TableInfo.Column("playLineString", "TEXT", true, 0, null, 1))
                _columnsCartoonStar.put("isInitializer", TableInfo.Column("isInitializer", "INTEGER", true, 0, null, 1))
                _columnsCartoonStar.put("lastUpdateTime", TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, 1))
                _columnsCartoonStar.put("lastWatchTime", TableInfo.Column("lastWatchTime", "INTEGER", true, 0, null, 1))
                // The expected schema has no foreign keys and no indices. An index added to the
                // table in SQL without being added to these sets would fail validation.
                val _foreignKeysCartoonStar: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesCartoonStar: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoCartoonStar: TableInfo =
                        TableInfo("CartoonStar", _columnsCartoonStar, _foreignKeysCartoonStar, _indicesCartoonStar)
                val _existingCartoonStar: TableInfo = TableInfo.read(db, "CartoonStar")
                // Equality compares the table's columns, foreign keys and indices. A table missing
                // from the file reads back with no columns and so also fails here.
                if (!_infoCartoonStar.equals(_existingCartoonStar)) {
                    // The message names the entity class and then dumps the Expected and Found
                    // schemas; trimMargin strips the leading pipes so each part starts on its own
                    // line.
                    return RoomOpenHelper.ValidationResult(false, """
                            |CartoonStar(com.tortaza.easybangumi4.cartoon.old.entity.CartoonStar).
                            | Expected:
                            |""".trimMargin() + _infoCartoonStar + """
                            |
                            | Found:
                            |""".trimMargin() + _existingCartoonStar)
                }
                // Entries follow the CREATE order, yet url has key position 3 and source 2. A
                // rebuilt table must therefore keep PRIMARY KEY(id, source, url) in that order,
                // whatever order its columns are declared in.
                val _columnsCartoonHistory: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
                _columnsCartoonHistory.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsCartoonHistory.put("url", TableInfo.Column("url", "TEXT", true, 3, null, 1))
                _columnsCartoonHistory.put("source", TableInfo.Column("source", "TEXT", true, 2, null, 1))
                _columnsCartoonHistory.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsCartoonHistory.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null, 1))
                _columnsCartoonHistory.put("intro", TableInfo.Column("intro", "TEXT", true, 0, null, 1))
                _columnsCartoonHistory.put("lastLineId", TableInfo.Column("lastLineId", "TEXT", true, 0, null, 1))
                _columnsCartoonHistory.put("lastLinesIndex", TableInfo.Column("lastLinesIndex", "INTEGER", true, 0, null, 1))
                _columnsCartoonHistory.put("lastLineTitle", TableInfo.Column("lastLineTitle", "TEXT", true, 0, null, 1))
                _columnsCartoonHistory.put("lastEpisodeId", TableInfo.Column("lastEpisodeId", "TEXT", true, 0, null, 1))
                _columnsCartoonHistory.put("lastEpisodeOrder", TableInfo.Column("lastEpisodeOrder", "INTEGER", true, 0, null, 1))
                _columnsCartoonHistory.put("lastEpisodeIndex", TableInfo.Column("lastEpisodeIndex", "INTEGER", true, 0, null, 1))
                _columnsCartoonHistory.put("lastEpisodeTitle", TableInfo.Column("lastEpisodeTitle", "TEXT", true, 0, null, 1))
                _columnsCartoonHistory.put("lastProcessTime", TableInfo.Column("lastProcessTime", "INTEGER", true, 0, null, 1))
                _columnsCartoonHistory.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
                val _foreignKeysCartoonHistory: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesCartoonHistory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoCartoonHistory: TableInfo = TableInfo("CartoonHistory", _columnsCartoonHistory,
                        _foreignKeysCartoonHistory, _indicesCartoonHistory)
                val _existingCartoonHistory: TableInfo = TableInfo.read(db, "CartoonHistory")
                if (!_infoCartoonHistory.equals(_existingCartoonHistory)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |CartoonHistory(com.tortaza.easybangumi4.cartoon.old.entity.CartoonHistory).
                            | Expected:
                            |""".trimMargin() + _infoCartoonHistory + """
                            |
                            | Found:
                            |""".trimMargin() + _existingCartoonHistory)
                }
                // The message below names SearchHistoryOld as the entity. Only the table name and
                // columns take part in the comparison.
                val _columnsSearchHistory: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsSearchHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsSearchHistory.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                _columnsSearchHistory.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
                val _foreignKeysSearchHistory: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesSearchHistory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoSearchHistory: TableInfo =
                        TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory)
                val _existingSearchHistory: TableInfo = TableInfo.read(db, "SearchHistory")
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |SearchHistory(com.tortaza.easybangumi4.cartoon.old.entity.SearchHistoryOld).
                            | Expected:
                            |""".trimMargin() + _infoSearchHistory + """
                            |
                            | Found:
                            |""".trimMargin() + _existingSearchHistory)
                }
                // order is a plain map key here; the backticks are only needed in SQL text.
                val _columnsCartoonTag: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsCartoonTag.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsCartoonTag.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
                _columnsCartoonTag.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, 1))
                val _foreignKeysCartoonTag: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesCartoonTag: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoCartoonTag: TableInfo =
                        TableInfo("CartoonTag", _columnsCartoonTag, _foreignKeysCartoonTag, _indicesCartoonTag)
                val _existingCartoonTag: TableInfo = TableInfo.read(db, "CartoonTag")
                if (!_infoCartoonTag.equals(_existingCartoonTag)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |CartoonTag(com.tortaza.easybangumi4.cartoon.old.entity.CartoonTagOld).
                            | Expected:
                            |""".trimMargin() + _infoCartoonTag + """
                            |
                            | Found:
                            |""".trimMargin() + _existingCartoonTag)
                }
                // Reached only when all four tables match; the null means there is no error
                // message.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        },
                "65ab8524a6eaff3cf01f03fbe4dc92d1", "a70666392de53221a9f31ec56dad6420")
        // config.name may be null, and SupportSQLiteOpenHelper then opens an in-memory database
        // instead of a file.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Deletes every row but keeps the schema, so neither the version nor room_master_table
     * changes.
     */
    public override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes and VACUUM can take long.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // All four DELETEs commit together. If one throws, setTransactionSuccessful is skipped
            // and endTransaction rolls all of them back.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `CartoonStar`")
            _db.execSQL("DELETE FROM `CartoonHistory`")
            _db.execSQL("DELETE FROM `SearchHistory`")
            _db.execSQL("DELETE FROM `CartoonTag`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs even after a failure. A full checkpoint moves write-ahead log content into the
            // main file so that VACUUM can shrink it.
            _db.rawQuery("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer transaction that endTransaction did not close.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No auto-migrations are declared, so an upgrade from an older version depends on migrations
     * given to the builder or on destructive fallback.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>):
            List<Migration> = mutableListOf()

    /**
     * Empty because no auto-migration needs a spec class.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> = HashSet()

    /**
     * Maps each DAO interface to the converter classes its implementation needs; Room checks these
     * against the converters supplied to the builder.
     */
    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
                HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(SearchHistoryDao::class.java, SearchHistoryDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(CartoonStarDao::class.java, CartoonStarDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(CartoonHistoryDao::class.java, CartoonHistoryDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(CartoonTagDao::class.java, CartoonTagDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Each accessor returns the same DAO instance on every call for this database object.
     */
    public override fun searchHistoryDao(): SearchHistoryDao = _searchHistoryDao.value

    public override fun cartoonStarDao(): CartoonStarDao = _cartoonStarDao.value

    public override fun cartoonHistoryDao(): CartoonHistoryDao = _cartoonHistoryDao.value

    public override fun cartoonTagDao(): CartoonTagDao = _cartoonTagDao.value
}
