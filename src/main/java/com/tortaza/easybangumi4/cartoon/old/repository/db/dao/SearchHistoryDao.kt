/*
 * Reads and writes the older search table. insertOrModify finds a search by its content and then
 * either inserts it or refreshes its time, inside one transaction.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.tortaza.easybangumi4.cartoon.old.entity.SearchHistoryOld
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {
    suspend fun insert(historyBean: SearchHistoryOld)

    suspend fun delete(historyBean: SearchHistoryOld)

    suspend fun modify(historyBean: SearchHistoryOld)

    /** Records a search of [content] now: a new entry, or the old one with a new time. */
    @Transaction
    suspend fun insertOrModify(content: String) {
        val old = get(content)
        if (old == null) {
            // Id 0 lets the database number the row. Both this branch and the update take their
            // time from the clock at the moment of the call.
            insert(SearchHistoryOld(0, System.currentTimeMillis(), content))
        } else {
            modify(old.copy(timestamp = System.currentTimeMillis()))
        }
    }

    suspend fun clear()

    fun flowTopContent(): Flow<List<String>>

    suspend fun getAll(): List<SearchHistoryOld>

    suspend fun get(content: String): SearchHistoryOld?
}
