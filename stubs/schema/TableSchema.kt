// Stand-in: the name under which the decompiled CartoonDatabase_Impl uses Room's TableInfo.Column.
package schema

typealias TableColumn = androidx.room.util.TableInfo.Column
