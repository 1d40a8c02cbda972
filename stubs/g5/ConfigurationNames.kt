// Stand-in: the obfuscated name under which the decompiled CacheDatabase_Impl uses
// SupportSQLiteOpenHelper.Configuration.
package g5

typealias u = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
