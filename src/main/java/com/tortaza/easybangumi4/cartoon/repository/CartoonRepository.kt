/*
 * Exposes the library DAOs through suspend functions and flows, and after each write to cartoon
 * rows passes the affected (id, source) keys to onLocalChange. Reads simply forward to the DAOs.
 * Writes that must first learn which rows they touch, such as clearing history or renaming a tag,
 * read and write inside one transaction and report after it commits. mutateCartoonInfo generalises
 * this with a function the caller supplies. Tag and search writes are not reported.
 */
package com.tortaza.easybangumi4.cartoon.repository

import androidx.room.withTransaction
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.SearchHistory
import com.tortaza.easybangumi4.cartoon.entity.playLineString
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonTagOld
import com.tortaza.easybangumi4.cartoon.repository.db.CartoonDatabase
import com.tortaza.easybangumi4.plugin.api.entity.Cartoon
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import kotlinx.coroutines.flow.Flow

/**
 * The library: favourites and watch history (CartoonInfoV2), tags and search history.
 * Every change to a cartoon made here is reported to [onLocalChange] with its key, except the
 * changes [mutateCartoonInfo] is told not to report.
 */
class CartoonRepository(
    private val cartoonDatabase: CartoonDatabase,
    private val onLocalChange: (Collection<CartoonInfoKey>) -> Unit = {},
) {

    /** A cartoon to change; [fallback] stands in for it when the library does not hold it. */
    data class MutationTarget(
        val id: String,
        val source: String,
        val fallback: CartoonInfo? = null,
    )

    // Read through the database's lazy properties, so every call returns the same DAO instance.
    private val infoDao get() = cartoonDatabase.cartoonInfo
    private val tagDao get() = cartoonDatabase.cartoonTag
    private val searchDao get() = cartoonDatabase.searchHistory

    // Skips the callback for an empty list, so this helper never hands listeners an empty key
    // collection.
    private fun changed(infos: Collection<CartoonInfo>) {
        if (infos.isNotEmpty()) onLocalChange(infos.map { CartoonInfoKey(it.id, it.source) })
    }

    fun flowAll(): Flow<List<CartoonInfo>> = infoDao.flowAll()

    fun flowAllStar(): Flow<List<CartoonInfo>> = infoDao.flowAllStar()

    fun flowAllHistory(): Flow<List<CartoonInfo>> = infoDao.flowAllHistory()

    fun flowByCartoonSummary(id: String, source: String): Flow<CartoonInfo?> = infoDao.flowByCartoonSummary(id, source)

    suspend fun getByCartoonSummary(id: String, source: String): CartoonInfo? = infoDao.getByCartoonSummary(id, source)

    suspend fun getAllBySource(source: String): List<CartoonInfo> = infoDao.getAllBySource(source)

    // The key is reported only after the write returns; if the DAO throws, nothing is reported.
    suspend fun modify(cartoonInfo: CartoonInfo) {
        infoDao.modify(cartoonInfo)
        changed(listOf(cartoonInfo))
    }

    suspend fun modify(cartoonInfo: List<CartoonInfo>) {
        infoDao.modify(cartoonInfo)
        changed(cartoonInfo)
    }

    suspend fun deleteStar(cartoonInfo: List<CartoonInfo>) {
        infoDao.deleteStar(cartoonInfo)
        changed(cartoonInfo)
    }

    suspend fun deleteHistory(cartoonInfo: List<CartoonInfo>) {
        infoDao.deleteHistory(cartoonInfo)
        changed(cartoonInfo)
    }

    // Reading the rows before clearing, in the same transaction, makes the reported keys exactly
    // the rows the clear affected.
    suspend fun clearHistory() {
        val history = cartoonDatabase.withTransaction {
            infoDao.getAllHistory().also { infoDao.clearHistory() }
        }
        changed(history)
    }

    // Returns null and reports nothing when the DAO gives no target. Otherwise it reports both
    // keys, for example (a, s1) and (b, s2), since both rows may have changed.
    suspend fun migrateStar(sourceId: String, sourceKey: String, targetDraft: CartoonInfo): CartoonInfo? {
        val target = infoDao.migrateStar(sourceId, sourceKey, targetDraft) ?: return null
        onLocalChange(listOf(CartoonInfoKey(sourceId, sourceKey), CartoonInfoKey(target.id, target.source)))
        return target
    }

    // The rows holding oldTag are collected before the rename, in the same transaction, so their
    // keys are the ones reported.
    suspend fun renameTag(oldTag: String, newTag: String) {
        val renamed = cartoonDatabase.withTransaction {
            infoDao.getAll().filter { oldTag in it.tagList }.also { infoDao.renameTag(oldTag, newTag) }
        }
        changed(renamed)
    }

    /**
     * In one transaction, hands each target with its stored row (null when absent) to [mutation] and
     * writes what it returns; null writes nothing. Returns the rows written; they are reported as
     * local changes when [notifyChange] is true.
     */
    suspend fun mutateCartoonInfo(
        targets: List<MutationTarget>,
        notifyChange: Boolean,
        mutation: (MutationTarget, CartoonInfo?) -> CartoonInfo?,
    ): List<CartoonInfo> {
        // Targets are handled in order, and mutation runs inside the transaction. A result equal
        // to the stored row is neither written nor returned. For example, setting the tags a
        // favourite already has gives an equal copy, so nothing is written or reported.
        val written = cartoonDatabase.withTransaction {
            targets.mapNotNull { target ->
                val existing = infoDao.getByCartoonSummary(target.id, target.source)
                val result = mutation(target, existing)
                if (result != null && result != existing) infoDao.modify(result)
                result.takeIf { it != existing }
            }
        }
        // Runs only after the transaction has committed.
        if (notifyChange) changed(written)
        return written
    }

    /** Sets the tag labels [tags] on the favourites among [targets]. */
    suspend fun changeTags(targets: List<MutationTarget>, tags: String): List<CartoonInfo> =
        mutateCartoonInfo(targets, true) { target, existing -> applyMutation(tags, target, existing) }

    fun flowAllTag(): Flow<List<CartoonTagOld>> = tagDao.flowAll()

    suspend fun insertTag(label: String) {
        // The new tag's order is the number of tags before it, so it goes last. Counting and
        // inserting in one transaction keeps them consistent.
        cartoonDatabase.withTransaction { tagDao.insert(CartoonTagOld(0, label, tagDao.getAll().size)) }
    }

    suspend fun updateTags(tags: List<CartoonTagOld>) = tagDao.updateAll(tags)

    suspend fun deleteTag(tag: CartoonTagOld) = tagDao.delete(tag)

    fun flowSearchHistory(): Flow<List<String>> = searchDao.flowTopContent()

    suspend fun addSearchHistory(content: String) = searchDao.insertOrModify(content)

    suspend fun deleteSearchHistory(searchHistory: SearchHistory) = searchDao.delete(searchHistory)

    suspend fun clearSearchHistory() = searchDao.clear()

    // applyMutation example: with tags "1,2", a stored row with starTime 5 returns a copy holding
    // "1,2". A row with starTime 0, or no row at all, returns null, so nothing is written.
    // mergeCartoonInfo keeps the stored cover, intro, genre and description wherever the source
    // gives null, and drops any element of lines that is not a PlayLine before encoding.
    companion object {
        /** A favourite with its tag labels set to [tags]; a cartoon that is no favourite stays as it is. */
        @JvmStatic
        fun applyMutation(tags: String, target: MutationTarget, existing: CartoonInfo?): CartoonInfo? =
            existing?.takeIf { it.starTime > 0 }?.copy(tags = tags)

        /** [info] with the detail its source gave ([cartoon], [sourceName], [lines]); favourite and history fields stay. */
        @JvmStatic
        fun mergeCartoonInfo(info: CartoonInfo, cartoon: Cartoon, sourceName: String, lines: List<*>): CartoonInfo = info.copy(
            name = cartoon.title,
            coverUrl = cartoon.coverUrl ?: info.coverUrl,
            intro = cartoon.intro ?: info.intro,
            url = cartoon.url,
            isDetailed = true,
            genre = cartoon.genre ?: info.genre,
            description = cartoon.description ?: info.description,
            updateStrategy = cartoon.updateStrategy,
            isUpdate = cartoon.isUpdate,
            status = cartoon.status,
            sourceName = sourceName,
            isPlayLineLoad = true,
            playLineString = playLineString(lines.filterIsInstance<PlayLine>()),
            lastUpdateTime = System.currentTimeMillis(),
        )
    }
}
