// Stand-in: obfuscated names under which the decompiled CacheDatabase_Impl uses SupportSQLite's
// database (a_2) and open helper (b_2).
package q5

typealias a_2 = sqlite.SqliteDatabase
typealias b_2 = sqlite.SqliteOpenHelper
