package com.tortaza.easybangumi4.cartoon.old.repository.db

import androidx.room.util.dropFtsSyncTriggers
import app.util.m_2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonInfoDao
import com.tortaza.easybangumi4.cartoon.old.repository.db.dao.CartoonInfoDao_Impl
import g5.u

/**
 * Room's generated implementation for a single table, CartoonInfo, at schema version 3.
 */
class CacheDatabase_Impl : CacheDatabase() {
  /**
   * Built on first call to cartoonInfoDao() and reused; Kotlin's default lazy builds it only once,
   * even when several threads ask at the same time.
   */
  private val _cartoonInfoDao: Lazy<CartoonInfoDao> = lazy {
    CartoonInfoDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): q5.b_2 {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: q5.a_2) {
        // Column names, types and NOT NULL flags here must match the expectations in
        // onValidateSchema, or opening the database reports a schema mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CartoonInfo` (`id` TEXT NOT NULL, `source` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `genre` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `intro` TEXT NOT NULL, `description` TEXT NOT NULL, `updateStrategy` INTEGER NOT NULL, `isUpdate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `tags` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `isShowLine` INTEGER NOT NULL, `playLineString` TEXT NOT NULL, `lastUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `source`, `url`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the first hash passed to RoomOpenHelper below; Room compares the
        // stored value with it on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ac0bcbf4b04c0ba58a9f129fd17ad39')")
      }

      public override fun dropAllTables(db: q5.a_2) {
        db.execSQL("DROP TABLE IF EXISTS `CartoonInfo`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: q5.a_2) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: q5.a_2) {
        // Stored before the invalidation tracker and the callbacks run, so both already see the
        // open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: q5.a_2) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: q5.a_2) {
      }

      public override fun onValidateSchema(db: q5.a_2): RoomOpenHelper.ValidationResult {
        val _columnsCartoonInfo: HashMap<String, o5.a_2> = HashMap<String, o5.a_2>(17)
        // The 1, 2 and 3 for id, source and url follow their order in PRIMARY KEY(id, source,
        // url); the 0 on every other column marks it as outside the key.
        _columnsCartoonInfo.put("id", o5.a_2("id", "TEXT", 1, null, 1, true))
        _columnsCartoonInfo.put("source", o5.a_2("source", "TEXT", 2, null, 1, true))
        _columnsCartoonInfo.put("url", o5.a_2("url", "TEXT", 3, null, 1, true))
        _columnsCartoonInfo.put("title", o5.a_2("title", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("genre", o5.a_2("genre", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("sourceName", o5.a_2("sourceName", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("coverUrl", o5.a_2("coverUrl", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("intro", o5.a_2("intro", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("description", o5.a_2("description", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("updateStrategy", o5.a_2("updateStrategy", "INTEGER", 0, null, 1, true))
        _columnsCartoonInfo.put("isUpdate", o5.a_2("isUpdate", "INTEGER", 0, null, 1, true))
        _columnsCartoonInfo.put("status", o5.a_2("status", "INTEGER", 0, null, 1, true))
        _columnsCartoonInfo.put("tags", o5.a_2("tags", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("createTime", o5.a_2("createTime", "INTEGER", 0, null, 1, true))
        _columnsCartoonInfo.put("isShowLine", o5.a_2("isShowLine", "INTEGER", 0, null, 1, true))
        _columnsCartoonInfo.put("playLineString", o5.a_2("playLineString", "TEXT", 0, null, 1, true))
        _columnsCartoonInfo.put("lastUpdateTime", o5.a_2("lastUpdateTime", "INTEGER", 0, null, 1, true))
        // The table has neither foreign keys nor indices
        val _foreignKeysCartoonInfo: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesCartoonInfo: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoCartoonInfo: o5.e_2 = o5.e_2("CartoonInfo", _columnsCartoonInfo, _foreignKeysCartoonInfo,
            _indicesCartoonInfo)
        val _existingCartoonInfo: o5.e_2 = m_2.f(db, "CartoonInfo")
        // On a mismatch, the message lists both the expected and the found table so the differing
        // column can be spotted.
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
    val _sqliteConfig: u = u(config.context, config.name, _openCallback)
    val _helper: q5.b_2 = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: Map<String, String> = HashMap<String, String>(0)
    val _viewTables: Map<String, Set<String>> = HashMap<String, Set<String>>(0)
    // CartoonInfo is the only table observers can watch; there are no shadow tables or views to
    // map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CartoonInfo")
  }

  public override fun clearAllTables() {
    // Runs the delete, WAL checkpoint and VACUUM, so it must be kept off the main thread.
    assertNotMainThread()
    val _db: q5.a_2 = openHelper.writableDatabase
    try {
      beginTransaction()
      _db.execSQL("DELETE FROM `CartoonInfo`")
      setTransactionSuccessful()
    } finally {
      // The checkpoint and VACUUM follow endTransaction because SQLite refuses VACUUM inside an
      // open transaction.
      endTransaction()
      _db.rawQuery("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>,
        List<Class<out Any>>>()
    _typeConvertersMap.put(CartoonInfoDao::class.java, CartoonInfoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<n5.a_2> {
    val _autoMigrations: List<n5.a_2> = ArrayList<n5.a_2>()
    return _autoMigrations
  }

  public override fun cartoonInfoDao(): CartoonInfoDao = _cartoonInfoDao.value
}
