// Stand-in: the obfuscated name under which the decompiled CacheDatabase_Impl uses Room's Migration.
package n5

typealias a_2 = androidx.room.migration.Migration
