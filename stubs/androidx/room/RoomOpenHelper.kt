// Stand-in for androidx.room (Room's runtime, AAR only, not served): the open callback that creates the
// tables, runs the migrations between versions, checks the schema and the identity hash.
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class RoomOpenHelper(
    private val configuration: DatabaseConfiguration,
    private val delegate: Delegate,
    private val identityHash: String,
    private val legacyHash: String,
) : SupportSQLiteOpenHelper.Callback(delegate.version) {

    override fun onCreate(db: SupportSQLiteDatabase) {
        delegate.createAllTables(db)
        delegate.onCreate(db)
    }

    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val migrations = configuration.migrationContainer.findMigrationPath(oldVersion, newVersion)
            ?: throw IllegalStateException(
                "A migration from $oldVersion to $newVersion was required but not found.",
            )
        delegate.onPreMigrate(db)
        migrations.forEach { it.migrate(db) }
        val result = delegate.onValidateSchema(db)
        check(result.isValid) { "Migration didn't properly handle: ${result.expectedFoundMsg}" }
        delegate.onPostMigrate(db)
        writeIdentity(db)
    }

    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // As the path search here only climbs, a downgrade runs no migration and goes straight to
        // schema validation; Room would need a downward migration and throw without one.
        onUpgrade(db, oldVersion, newVersion)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        checkIdentity(db)
        delegate.onOpen(db)
    }

    private fun writeIdentity(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        val statement = db.compileStatement("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)")
        statement.bindString(1, identityHash)
        statement.executeInsert()
        statement.close()
    }

    /** The hash stored by the code that made the file must be this code's (or its legacy) hash. */
    private fun checkIdentity(db: SupportSQLiteDatabase) {
        val hasMasterTable = db.rawQuery(
            "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'",
        ).use { it.moveToFirst() }
        if (!hasMasterTable) {
            val result = delegate.onValidateSchema(db)
            check(result.isValid) { "Pre-packaged database has an invalid schema: ${result.expectedFoundMsg}" }
            delegate.onPostMigrate(db)
            writeIdentity(db)
            return
        }
        val stored = db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")
            .use { if (it.moveToFirst()) it.getString(0) else null }
        if (identityHash != stored && legacyHash != stored) {
            throw IllegalStateException(
                "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update " +
                    "the version number. Expected identity hash: $identityHash, found: $stored",
            )
        }
    }

    abstract class Delegate(@JvmField val version: Int) {
        abstract fun createAllTables(db: SupportSQLiteDatabase)
        abstract fun dropAllTables(db: SupportSQLiteDatabase)
        abstract fun onCreate(db: SupportSQLiteDatabase)
        abstract fun onOpen(db: SupportSQLiteDatabase)
        open fun onPreMigrate(db: SupportSQLiteDatabase) {}
        open fun onPostMigrate(db: SupportSQLiteDatabase) {}
        abstract fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult
    }

    class ValidationResult(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)
}
