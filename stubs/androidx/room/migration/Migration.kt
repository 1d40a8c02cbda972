// Stand-in for androidx.room (Room's runtime, AAR only, not served): a schema step between two versions.
package androidx.room.migration

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(db: SupportSQLiteDatabase)
}

/** Extra work a generated auto-migration may ask of the app. */
interface AutoMigrationSpec {
    fun onPostMigrate(db: SupportSQLiteDatabase) {}
}
