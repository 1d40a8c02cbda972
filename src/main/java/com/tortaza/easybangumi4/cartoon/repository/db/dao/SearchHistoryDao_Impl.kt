/*
 * Implements SearchHistoryDao against a RoomDatabase. Each entity write binds a Room adapter's
 * statement and runs it inside the private write helper. Reads run a RoomSQLiteQuery and map
 * cursor rows with read. flowTopContent re-queries whenever the SearchHistory table changes. The
 * interface's default insertOrModify is reused, wrapped in a transaction, so its lookup and its
 * write commit together.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.tortaza.easybangumi4.cartoon.entity.SearchHistory
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The SearchHistory table of CartoonDatabase, in the form of the generated DAOs beside it.
 */
class SearchHistoryDao_Impl(
    private val __db: RoomDatabase,
) : SearchHistoryDao {

    private val __insertionAdapterOfSearchHistory = object : EntityInsertionAdapter<SearchHistory>(__db) {
        // nullif(?, 0) binds NULL instead of 0 when the entity's id is 0, so an unsaved entity is
        // not written under id 0. OR ABORT makes a constraint clash fail the insert instead of
        // replacing a row.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `SearchHistory` (`id`,`timestamp`,`content`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SearchHistory) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.timestamp)
            statement.bindString(3, entity.content)
        }
    }

    private val __deletionAdapterOfSearchHistory = object : EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
        // Rows are deleted by id alone, so the timestamp and content of the argument play no part.
        override fun createQuery(): String = "DELETE FROM `SearchHistory` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: SearchHistory) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    private val __updateAdapterOfSearchHistory = object : EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `SearchHistory` SET `id` = ?,`timestamp` = ?,`content` = ? WHERE `id` = ?"

        // The id is bound twice, as the new value and in the WHERE clause, so an update never
        // moves a row to another key. An entity whose id matches no row changes nothing.
        override fun bind(statement: SupportSQLiteStatement, entity: SearchHistory) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.timestamp)
            statement.bindString(3, entity.content)
            statement.bindLong(4, entity.id.toLong())
        }
    }

    /**
     * One compiled DELETE is shared, and clear borrows it per call through acquire and release.
     */
    private val __preparedStmtOfClear = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM SearchHistory"
    }

    /**
     * Runs block on Room's transaction dispatcher. setTransactionSuccessful is reached only when
     * block returns, so an exception makes endTransaction roll the write back.
     */
    private suspend fun write(block: () -> Unit) = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            block()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    override suspend fun insert(searchHistory: SearchHistory) =
        write { __insertionAdapterOfSearchHistory.insert(searchHistory) }

    override suspend fun delete(searchHistory: SearchHistory) =
        write { __deletionAdapterOfSearchHistory.handle(searchHistory) }

    override suspend fun modify(searchHistory: SearchHistory) =
        write { __updateAdapterOfSearchHistory.handle(searchHistory) }

    override suspend fun insertOrModify(content: String) {
        // super is the interface's default body. Wrapping it here makes the lookup and the chosen
        // insert or update commit as one unit, and the inner write calls join this transaction.
        __db.withTransaction { super.insertOrModify(content) }
    }

    override suspend fun clear() = write {
        // Releasing in finally hands the statement back even when the delete throws, so the next
        // clear can reuse it.
        val _stmt = __preparedStmtOfClear.acquire()
        try {
            _stmt.executeUpdateDelete()
        } finally {
            __preparedStmtOfClear.release(_stmt)
        }
    }

    override fun flowTopContent(): Flow<List<String>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT content FROM SearchHistory ORDER BY timestamp DESC LIMIT 10", 0)
        // The flow re-runs call each time Room reports a change to SearchHistory. The same
        // acquired statement serves every run and is handed back only in finalize.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("SearchHistory"), object : Callable<List<String>> {
            override fun call(): List<String> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result = ArrayList<String>(_cursor.count)
                    // Column 0 is content, the only column selected.
                    while (_cursor.moveToNext()) _result.add(_cursor.getString(0))
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    override suspend fun getAll(): List<SearchHistory> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM SearchHistory ORDER BY timestamp DESC", 0)
        return CoroutinesRoom.execute(__db, false, CancellationSignal(), Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val _result = ArrayList<SearchHistory>(_cursor.count)
                while (_cursor.moveToNext()) _result.add(read(_cursor))
                _result
            } finally {
                _cursor.close()
                // This statement serves a single call, so it is released together with the cursor.
                _statement.release()
            }
        })
    }

    override suspend fun get(content: String): SearchHistory? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM SearchHistory WHERE content=(?)", 1)
        _statement.bindString(1, content)
        return CoroutinesRoom.execute(__db, false, CancellationSignal(), Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // Only the first matching row is returned when several rows share the same
                // content.
                if (_cursor.moveToFirst()) read(_cursor) else null
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Columns are found by name, so reading a row does not depend on the column order of SELECT *.
     */
    private fun read(cursor: Cursor): SearchHistory = SearchHistory(
        cursor.getInt(getColumnIndexOrThrow(cursor, "id")),
        cursor.getLong(getColumnIndexOrThrow(cursor, "timestamp")),
        cursor.getString(getColumnIndexOrThrow(cursor, "content")),
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
