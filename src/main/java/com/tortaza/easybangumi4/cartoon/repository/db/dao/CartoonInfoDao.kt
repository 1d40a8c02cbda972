/*
 * Reads and writes library rows keyed by (id, source) and adds removal rules on top of Room's
 * plain insert, update and delete. Every compound step reads the stored row before it writes. A
 * removal then clears only the favourite half or the history half of that row, or deletes the row
 * when the other half is empty too. Batch and clear-all forms call the single form once per row
 * inside one transaction.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import kotlinx.coroutines.flow.Flow

/**
 * The library. A row is a favourite while starTime > 0 and in the watch history while
 * lastHistoryTime > 0; a row that is neither after a removal is deleted.
 */
@Dao
interface CartoonInfoDao {
    suspend fun insert(cartoonInfo: CartoonInfo)

    suspend fun delete(cartoonInfo: CartoonInfo)

    suspend fun update(cartoonInfo: CartoonInfo)

    /** Runs [block] in one transaction. */
    @Transaction
    suspend fun transaction(block: suspend () -> Unit) {
        block()
    }

    /** Inserts the row when its key is new, else updates it. */
    @Transaction
    suspend fun modify(cartoonInfo: CartoonInfo) {
        // The lookup uses only the pair (id, source), so a row with the same key but different
        // fields is overwritten by update and never duplicated.
        if (getByCartoonSummary(cartoonInfo.id, cartoonInfo.source) == null) {
            insert(cartoonInfo)
        } else {
            update(cartoonInfo)
        }
    }

    @Transaction
    suspend fun modify(cartoonInfo: List<CartoonInfo>) {
        cartoonInfo.forEach { modify(it) }
    }

    @Transaction
    suspend fun deleteHistory(cartoonInfo: CartoonInfo) {
        val current = getByCartoonSummary(cartoonInfo.id, cartoonInfo.source) ?: return
        // The stored row is reloaded instead of trusting the argument, so a stale copy cannot undo
        // newer changes. With starTime 5, the row keeps its favourite and loses only its play
        // progress; with starTime 0, it is deleted.
        if (current.starTime > 0) update(current.withoutHistory()) else delete(current)
    }

    @Transaction
    suspend fun deleteHistory(cartoon: List<CartoonInfo>) {
        cartoon.forEach { deleteHistory(it) }
    }

    @Transaction
    suspend fun clearHistory() {
        getAllHistory().forEach { deleteHistory(it) }
    }

    /**
     * Moves the favourite (tags, star and pin times) of the row (sourceId, sourceKey) onto
     * [targetDraft], or onto the stored row of the draft's key, and returns what was written;
     * null when the source row is no favourite.
     */
    @Transaction
    suspend fun migrateStar(sourceId: String, sourceKey: String, targetDraft: CartoonInfo): CartoonInfo? {
        val from = getByCartoonSummary(sourceId, sourceKey) ?: return null
        if (from.starTime <= 0) return null
        // When the draft's key is already stored, that row is the base, so its history survives;
        // otherwise the draft itself is what gets inserted.
        val base = getByCartoonSummary(targetDraft.id, targetDraft.source) ?: targetDraft
        val target = base.copy(tags = from.tags, starTime = from.starTime, upTime = from.upTime)
        // The source is removed before the target is written. If both keys are the same, modify
        // then puts the star back on the row that deleteStar just cleared or deleted.
        deleteStar(from)
        modify(target)
        return target
    }

    /** Replaces the tag label [oldTag] by [newTag] in every row that has it. */
    @Transaction
    suspend fun renameTag(oldTag: String, newTag: String) {
        getAll().filter { oldTag in it.tagList }.forEach { info ->
            val tags = info.tagList.map { if (it == oldTag) newTag else it }.distinct()
            // distinct merges the duplicate created by renaming onto an existing label: tags [A,
            // B] with A renamed to B become [B] and are stored as "B".
            update(info.copy(tags = tags.joinToString(", ")))
        }
    }

    @Transaction
    suspend fun deleteStar(cartoonInfo: CartoonInfo) {
        val current = getByCartoonSummary(cartoonInfo.id, cartoonInfo.source) ?: return
        // This mirrors deleteHistory: a row still in the history only loses its tags, star time
        // and pin time.
        if (current.lastHistoryTime > 0) update(current.withoutStar()) else delete(current)
    }

    @Transaction
    suspend fun deleteStar(cartoonInfoList: List<CartoonInfo>) {
        cartoonInfoList.forEach { deleteStar(it) }
    }

    suspend fun deleteByCartoonSummary(id: String, source: String)

    suspend fun clearAll()

    fun flowAll(): Flow<List<CartoonInfo>>

    fun flowAllStar(): Flow<List<CartoonInfo>>

    fun flowAllHistory(): Flow<List<CartoonInfo>>

    fun getAll(): List<CartoonInfo>

    fun getAllHistory(): List<CartoonInfo>

    suspend fun getAllBySource(source: String): List<CartoonInfo>

    suspend fun getByCartoonSummary(id: String, source: String): CartoonInfo?

    fun flowByCartoonSummary(id: String, source: String): Flow<CartoonInfo?>
}

private fun CartoonInfo.withoutStar(): CartoonInfo = copy(tags = "", starTime = 0L, upTime = 0L)

private fun CartoonInfo.withoutHistory(): CartoonInfo = copy(
    lastHistoryTime = 0L,
    lastPlayLineEpisodeString = "",
    lastLineId = "",
    lastLinesIndex = 0,
    lastLineLabel = "",
    lastEpisodeId = "",
    lastEpisodeOrder = 0,
    lastEpisodeIndex = 0,
    lastEpisodeLabel = "",
    lastTotalTile = 0L,
    lastProcessTime = 0L,
)
