// Stand-in: the name under which the decompiled CartoonDatabase_Impl uses SupportSQLiteOpenHelper.Configuration.
package sqlitehelper

typealias OpenHelperConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
