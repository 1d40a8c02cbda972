// Stand-in: the name under which the decompiled CartoonDatabase_Impl uses Room's Migration.
package migration

typealias SchemaMigration = androidx.room.migration.Migration
