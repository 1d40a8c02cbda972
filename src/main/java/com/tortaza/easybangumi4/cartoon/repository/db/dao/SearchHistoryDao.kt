/*
 * Stores past search strings with the time each was last run. insertOrModify keeps one entry per
 * content by refreshing the timestamp of a repeated search instead of adding another row.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.tortaza.easybangumi4.cartoon.entity.SearchHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {
    suspend fun insert(searchHistory: SearchHistory)

    suspend fun delete(searchHistory: SearchHistory)

    suspend fun modify(searchHistory: SearchHistory)

    /** Records a search of [content] now: a new entry, or the old one with a new time. */
    @Transaction
    suspend fun insertOrModify(content: String) {
        // The lookup matches the exact string, so searches that differ only in letter case are
        // kept as separate entries.
        val old = get(content)
        if (old == null) {
            insert(SearchHistory(timestamp = System.currentTimeMillis(), content = content))
        } else {
            modify(old.copy(timestamp = System.currentTimeMillis()))
        }
    }

    suspend fun clear()

    /** The ten latest searches, newest first. */
    fun flowTopContent(): Flow<List<String>>

    suspend fun getAll(): List<SearchHistory>

    suspend fun get(content: String): SearchHistory?
}
