// Stand-in for androidx.sqlite (SupportSQLite, AAR only, not served). The database, statement, query and
// program types are the tree's own `sqlite.*` interfaces under the library's names; the open helper
// adds the library's Callback, Configuration and Factory. The framework implementation is in framework/.
package androidx.sqlite.db

import android.content.Context

typealias SupportSQLiteDatabase = sqlite.SqliteDatabase
typealias SupportSQLiteStatement = sqlite.SqliteStatement
typealias SupportSQLiteProgram = sqlite.SqliteProgram
typealias SupportSQLiteQuery = sqlite.SqliteQuery

interface SupportSQLiteOpenHelper : sqlite.SqliteOpenHelper {

    /** Told when the file is configured, created, moved between versions and opened. */
    abstract class Callback(@JvmField val version: Int) {
        open fun onConfigure(db: SupportSQLiteDatabase) {}
        abstract fun onCreate(db: SupportSQLiteDatabase)
        abstract fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)
        /**
         * This stub throws IllegalStateException, where the androidx Callback throws
         * SQLiteException with the same message.
         */
        open fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            throw IllegalStateException("Can't downgrade database from version $oldVersion to $newVersion")
        }
        open fun onOpen(db: SupportSQLiteDatabase) {}
    }

    class Configuration(
        @JvmField val context: Context,
        @JvmField val name: String?,
        @JvmField val callback: Callback,
    ) {
        class Builder(private val context: Context) {
            private var name: String? = null
            private var callback: Callback? = null
            fun name(name: String?) = apply { this.name = name }
            fun callback(callback: Callback) = apply { this.callback = callback }
            fun build() = Configuration(context, name, checkNotNull(callback) { "Must set a callback" })
        }

        companion object {
            @JvmStatic
            fun builder(context: Context) = Builder(context)
        }
    }

    fun interface Factory {
        fun create(configuration: Configuration): SupportSQLiteOpenHelper
    }
}
