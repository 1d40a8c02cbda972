// Stand-in: the names under which the decompiled CartoonDatabase_Impl uses Room's TableInfo.
package schema

typealias TableSchema = androidx.room.util.TableInfo
typealias TableColumn = androidx.room.util.TableInfo.Column
