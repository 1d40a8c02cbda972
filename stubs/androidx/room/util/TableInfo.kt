// Stand-in for androidx.room.util (Room's runtime, AAR only, not served): a table's schema as the code
// expects it or as SQLite reports it, compared when a database opens.
package androidx.room.util

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Locale

class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, Column>,
    @JvmField val foreignKeys: Set<ForeignKey>,
    @JvmField val indices: Set<Index>? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableInfo) return false
        if (name != other.name || columns != other.columns || foreignKeys != other.foreignKeys) return false
        return indices == null || other.indices == null || indices == other.indices
    }

    override fun hashCode(): Int = (name.hashCode() * 31 + columns.hashCode()) * 31 + foreignKeys.hashCode()

    override fun toString(): String =
        "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"

    class Column(
        @JvmField val name: String,
        @JvmField val type: String?,
        @JvmField val notNull: Boolean,
        @JvmField val primaryKeyPosition: Int,
        @JvmField val defaultValue: String?,
        @JvmField val createdFrom: Int,
    ) {
        /** The same column given in the order (name, type, primary-key position, default, origin, not null). */
        constructor(
            name: String,
            type: String?,
            primaryKeyPosition: Int,
            defaultValue: String?,
            createdFrom: Int,
            notNull: Boolean,
        ) : this(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

        /** SQLite's type affinity of the declared type. */
        @JvmField
        val affinity: Int = findAffinity(type)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Column) return false
            // Default values are never compared, so a changed default passes validation; Room
            // compares them when one side comes from an entity and the other from the database.
            return name == other.name && notNull == other.notNull &&
                primaryKeyPosition == other.primaryKeyPosition && affinity == other.affinity
        }

        override fun hashCode(): Int =
            ((name.hashCode() * 31 + affinity) * 31 + (if (notNull) 1231 else 1237)) * 31 + primaryKeyPosition

        override fun toString(): String =
            "Column{name='$name', type='$type', affinity='$affinity', notNull=$notNull, " +
                "primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"

        private companion object {
            fun findAffinity(type: String?): Int {
                if (type == null) return ColumnInfoAffinity.BLOB
                val upper = type.uppercase(Locale.US)
                return when {
                    "INT" in upper -> ColumnInfoAffinity.INTEGER
                    "CHAR" in upper || "CLOB" in upper || "TEXT" in upper -> ColumnInfoAffinity.TEXT
                    "BLOB" in upper -> ColumnInfoAffinity.BLOB
                    "REAL" in upper || "FLOA" in upper || "DOUB" in upper -> ColumnInfoAffinity.REAL
                    else -> ColumnInfoAffinity.NUMERIC
                }
            }
        }
    }

    data class ForeignKey(
        @JvmField val referenceTable: String,
        @JvmField val onDelete: String,
        @JvmField val onUpdate: String,
        @JvmField val columnNames: List<String>,
        @JvmField val referenceColumnNames: List<String>,
    )

    /**
     * Being a data class, two indices match only under equal names; Room lets any two names
     * beginning with index_ match.
     */
    data class Index(
        @JvmField val name: String,
        @JvmField val unique: Boolean,
        @JvmField val columns: List<String>,
    )

    private object ColumnInfoAffinity {
        const val TEXT = 2
        const val INTEGER = 3
        const val REAL = 4
        const val BLOB = 5
        const val NUMERIC = 1
    }

    companion object {
        const val CREATED_FROM_UNKNOWN = 0
        const val CREATED_FROM_ENTITY = 1
        const val CREATED_FROM_DATABASE = 2

        /** Reads the columns, foreign keys and created indices of [tableName] from the file. */
        @JvmStatic
        fun read(database: SupportSQLiteDatabase, tableName: String): TableInfo {
            val columns = HashMap<String, Column>()
            database.rawQuery("PRAGMA table_info(`$tableName`)").use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(c.getColumnIndexOrThrow("name"))
                    columns[name] = Column(
                        name,
                        c.getString(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("pk")),
                        c.getString(c.getColumnIndexOrThrow("dflt_value")),
                        CREATED_FROM_DATABASE,
                    )
                }
            }
            val keyColumns = LinkedHashMap<Int, MutableList<Pair<String, String>>>()
            val keyHeads = HashMap<Int, Triple<String, String, String>>()
            database.rawQuery("PRAGMA foreign_key_list(`$tableName`)").use { c ->
                while (c.moveToNext()) {
                    val id = c.getInt(c.getColumnIndexOrThrow("id"))
                    keyHeads[id] = Triple(
                        c.getString(c.getColumnIndexOrThrow("table")),
                        c.getString(c.getColumnIndexOrThrow("on_delete")),
                        c.getString(c.getColumnIndexOrThrow("on_update")),
                    )
                    keyColumns.getOrPut(id) { ArrayList() } +=
                        c.getString(c.getColumnIndexOrThrow("from")) to c.getString(c.getColumnIndexOrThrow("to"))
                }
            }
            val foreignKeys = keyColumns.map { (id, pairs) ->
                val (table, onDelete, onUpdate) = keyHeads.getValue(id)
                ForeignKey(table, onDelete, onUpdate, pairs.map { it.first }, pairs.map { it.second })
            }.toSet()
            val indexNames = ArrayList<Pair<String, Boolean>>()
            database.rawQuery("PRAGMA index_list(`$tableName`)").use { c ->
                while (c.moveToNext()) {
                    if (c.getString(c.getColumnIndexOrThrow("origin")) != "c") continue
                    indexNames += c.getString(c.getColumnIndexOrThrow("name")) to
                        (c.getInt(c.getColumnIndexOrThrow("unique")) == 1)
                }
            }
            val indices = indexNames.map { (name, unique) ->
                val indexColumns = ArrayList<String>()
                database.rawQuery("PRAGMA index_info(`$name`)").use { c ->
                    while (c.moveToNext()) indexColumns += c.getString(c.getColumnIndexOrThrow("name"))
                }
                Index(name, unique, indexColumns)
            }.toSet()
            return TableInfo(tableName, columns, foreignKeys, indices)
        }
    }
}
