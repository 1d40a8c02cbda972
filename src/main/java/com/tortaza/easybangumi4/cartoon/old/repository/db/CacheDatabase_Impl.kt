/*
 * Sets up the SQLite storage behind CacheDatabase: a single CartoonInfo table keyed by id, source
 * and url together. createOpenHelper builds a RoomOpenHelper delegate at schema version 3 and
 * hands it to the configured open-helper factory. The delegate creates, drops, validates and opens
 * the schema. On open, it stores the connection in mDatabase and starts the invalidation tracker
 * built by createInvalidationTracker, which watches only CartoonInfo. The DAO is created on first
 * request and shares this database instance.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db

import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonInfoDao
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonInfoDao_Impl
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class CacheDatabase_Impl : CacheDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls to cartoonInfoDao still
   * yield a single CartoonInfoDao_Impl, bound to this database for its lifetime.
   */
  private val _cartoonInfoDao: Lazy<CartoonInfoDao> = lazy {
    CartoonInfoDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `CartoonInfo` (`id` TEXT NOT NULL, `source` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `genre` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `intro` TEXT NOT NULL, `description` TEXT NOT NULL, `updateStrategy` INTEGER NOT NULL, `isUpdate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `tags` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `isShowLine` INTEGER NOT NULL, `playLineString` TEXT NOT NULL, `lastUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `source`, `url`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 stores the identity hash, which equals the first hash passed to RoomOpenHelper
        // below. A later open uses it to check that the file's schema matches this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ac0bcbf4b04c0ba58a9f129fd17ad39')")
      }

      // Runs on destructive migration. The table is dropped and every registered callback is told,
      // after which the helper rebuilds the tables through createAllTables.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `CartoonInfo`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Assigned first so that the tracker setup and the callbacks below see the open
        // connection.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Clears full-text-search sync triggers before any migration step runs.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsCartoonInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        // The values 1, 2 and 3 given for id, source and url follow their order in the composite
        // primary key; 0 marks a column outside the key.
        _columnsCartoonInfo.put("id", TableInfo.Column("id", "TEXT", 1, null, 1, true))
        _columnsCartoonInfo.put("source", TableInfo.Column("source", "TEXT", 2, null, 1, true))
        _columnsCartoonInfo.put("url", TableInfo.Column("url", "TEXT", 3, null, 1, true))
        _columnsCartoonInfo.put("title", TableInfo.Column("title", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("genre", TableInfo.Column("genre", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("sourceName", TableInfo.Column("sourceName", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("coverUrl", TableInfo.Column("coverUrl", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("intro", TableInfo.Column("intro", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("description", TableInfo.Column("description", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("updateStrategy", TableInfo.Column("updateStrategy", "INTEGER", 0, null, 1, true))
        _columnsCartoonInfo.put("isUpdate", TableInfo.Column("isUpdate", "INTEGER", 0, null, 1, true))
        _columnsCartoonInfo.put("status", TableInfo.Column("status", "INTEGER", 0, null, 1, true))
        _columnsCartoonInfo.put("tags", TableInfo.Column("tags", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("createTime", TableInfo.Column("createTime", "INTEGER", 0, null, 1, true))
        _columnsCartoonInfo.put("isShowLine", TableInfo.Column("isShowLine", "INTEGER", 0, null, 1, true))
        _columnsCartoonInfo.put("playLineString", TableInfo.Column("playLineString", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("lastUpdateTime", TableInfo.Column("lastUpdateTime", "INTEGER", 0, null, 1, true))
        // The table has neither foreign keys nor indices
        val _foreignKeysCartoonInfo: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesCartoonInfo: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoCartoonInfo: TableInfo = TableInfo("CartoonInfo", _columnsCartoonInfo, _foreignKeysCartoonInfo,
            _indicesCartoonInfo)
        val _existingCartoonInfo: TableInfo = TableInfo.read(db, "CartoonInfo")
        // TableInfo.read inspects the live table, and any difference in columns, types,
        // nullability, key order, foreign keys or indices fails validation. The failure message
        // prints the Expected and Found descriptions side by side.
        if (!_infoCartoonInfo.equals(_existingCartoonInfo)) {
          return RoomOpenHelper.ValidationResult(false, """
              |CartoonInfo(com.tortaza.easybangumi4.cartoon.old.entity.CartoonInfoOld).
              | Expected:
              |""".trimMargin() + _infoCartoonInfo + """
              |
              | Found:
              |""".trimMargin() + _existingCartoonInfo)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "6ac0bcbf4b04c0ba58a9f129fd17ad39", "844c864c58bdd8f213244d735954fa9c")
    // The file name and context come from the database configuration, so the factory decides the
    // concrete SQLite helper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: Map<String, String> = HashMap<String, String>(0)
    val _viewTables: Map<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only CartoonInfo is watched, and no shadow or view tables map onto it, so observers hear
    // only about writes to this table.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CartoonInfo")
  }

  public override fun clearAllTables() {
    assertNotMainThread()
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      // The delete runs in a transaction, so the clear either commits fully or rolls back.
      beginTransaction()
      _db.execSQL("DELETE FROM `CartoonInfo`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
      // The checkpoint runs even if the delete failed, folding the write-ahead log back into the
      // main file. VACUUM is skipped while an enclosing transaction is still open, because SQLite
      // rejects VACUUM inside a transaction.
      _db.rawQuery("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>,
        List<Class<out Any>>>()
    // Maps the DAO class to the list of type converter classes its implementation reports needing.
    _typeConvertersMap.put(CartoonInfoDao::class.java, CartoonInfoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto-migrations are declared, so both collections are empty and
   * schema upgrades depend on whatever migrations the database builder is given.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<Migration> {
    val _autoMigrations: List<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun cartoonInfoDao(): CartoonInfoDao = _cartoonInfoDao.value
}
