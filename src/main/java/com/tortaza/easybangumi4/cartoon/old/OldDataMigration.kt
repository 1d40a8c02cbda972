/*
 * Gathers every cartoon from the older databases into one map keyed by id and source, then writes
 * it into the current library in one transaction and sets a preference flag so the work is not
 * repeated. Sources are read in a fixed order. Version-1 rows come first, then favourites merged
 * over them, then history entries layered on, then cached details that only fill empty fields. A
 * mutex makes concurrent callers run one at a time. The flag is set only after the transaction
 * commits, so a run that throws leaves it false and the next call starts over.
 */
package com.tortaza.easybangumi4.cartoon.old

import android.content.Context
import androidx.room.Room
import androidx.room.withTransaction
import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.SearchHistory
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonHistory
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonInfoOld
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonInfoV1
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonStar
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonTagOld
import com.tortaza.easybangumi4.cartoon.old.entity.SearchHistoryOld
import com.tortaza.easybangumi4.cartoon.old.repository.db.AppDatabase
import com.tortaza.easybangumi4.cartoon.old.repository.db.CacheDatabase
import com.tortaza.easybangumi4.cartoon.repository.db.CartoonDatabase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Moves the data of the older version into the current tables, once: the version-1 CartoonInfo
 * rows of CartoonDatabase, and the favourites, watch history, tags and searches of the old
 * AppDatabase, with the details its cache database holds for them. A cartoon already in
 * CartoonInfoV2 keeps its row; tags and searches already present are not added twice.
 */
class OldDataMigration(
    private val context: Context,
    private val cartoonDatabase: CartoonDatabase,
    preferenceStore: PreferenceStore,
) {
    /**
     * Stored preference. Because a failed run repeats everything, the existence checks in the
     * transaction keep cartoons, tags and searches from being inserted twice.
     */
    private val done = preferenceStore.getBoolean("old_data_migrated", false)
    private val mutex = Mutex()

    /**
     * A caller arriving after a finished run returns at the flag check without opening any
     * database.
     */
    suspend fun migrateOnce() = mutex.withLock {
        if (done.get()) return@withLock
        // Insertion-ordered and keyed by the (id, source) pair; later sources update the entry a
        // pair already has instead of adding a second one.
        val moved = LinkedHashMap<Pair<String, String>, CartoonInfo>()
        cartoonDatabase.otherDao().getAllCartoonInfoV1().forEach { moved[it.id to it.source] = it.toCartoonInfo() }

        val tags = ArrayList<CartoonTagOld>()
        val searches = ArrayList<SearchHistoryOld>()
        // When the older app database file is absent nothing is opened, and only version-1 rows
        // move. A favourite whose pair is already present keeps that row but takes the favourite's
        // tags, star time and up time; otherwise the favourite becomes a new entry.
        openIfPresent(AppDatabase::class.java, APP_DATABASE)?.let { app ->
            app.cartoonStar.getAll().forEach { star ->
                moved.merge(star.id to star.source, star.toCartoonInfo()) { current, _ ->
                    current.copy(tags = star.tags, starTime = star.starTime(), upTime = star.upTime)
                }
            }
            // History adds the last-watch fields to whatever entry exists, or starts one from the
            // history row. For example, a cartoon that is both favourite and history ends up with
            // the favourite fields plus the watch position.
            app.cartoonHistory.getAll().forEach { history ->
                moved[history.id to history.source] =
                    (moved[history.id to history.source] ?: history.toCartoonInfo()).withHistory(history)
            }
            // Copied into lists here because the database is closed before the transaction that
            // writes them.
            tags += app.cartoonTag.getAll()
            searches += app.searchHistory.getAll()
            // Closed before the cache database opens, so only one older database is open at a
            // time.
            app.close()
        }
        // Cache details only enrich cartoons already collected; a cached cartoon with no
        // version-1, favourite or history row is not moved.
        openIfPresent(CacheDatabase::class.java, CACHE_DATABASE)?.let { cache ->
            cache.cartoonInfoDao().getAll().forEach { info ->
                moved[info.id to info.source]?.let { moved[info.id to info.source] = it.withDetails(info) }
            }
            cache.close()
        }

        // All inserts commit together, so a failure partway writes none of them.
        cartoonDatabase.withTransaction {
            val infoDao = cartoonDatabase.cartoonInfoDao()
            // An existing CartoonInfoV2 row is never overwritten, so what the current library
            // holds wins over the older copy.
            moved.values.forEach { if (infoDao.getByCartoonSummary(it.id, it.source) == null) infoDao.insert(it) }
            val tagDao = cartoonDatabase.cartoonTag
            // Tags match by label, so a label already present is skipped. Id 0 lets the database
            // number the new row instead of reusing the older id.
            tags.forEach { tag -> if (tagDao.findByLabel(tag.label).isEmpty()) tagDao.insert(tag.copy(id = 0)) }
            val searchDao = cartoonDatabase.searchHistory
            searches.forEach { search ->
                if (searchDao.get(search.content) == null) {
                    // Only content and time move. Id takes its default 0, and content already
                    // searched keeps its existing row and time.
                    searchDao.insert(SearchHistory(timestamp = search.timestamp, content = search.content))
                }
            }
        }
        // Reached only after the transaction has committed.
        done.set(true)
    }

    /**
     * Checks the file first because opening a missing name through Room would create a new, empty
     * database.
     */
    private fun <T : androidx.room.RoomDatabase> openIfPresent(klass: Class<T>, name: String): T? =
        if (context.getDatabasePath(name).exists()) Room.databaseBuilder(context, klass, name).build() else null

    companion object {
        /**
         * File names looked up in the app's database folder.
         */
        const val APP_DATABASE = "easy_bangumi.db"
        const val CACHE_DATABASE = "easy_bangumi_cache.db"
    }
}

/**
 * Positional call, so the order must match CartoonInfo's constructor parameters exactly; swapping
 * two fields of the same type would still compile.
 */
private fun CartoonInfoV1.toCartoonInfo() = CartoonInfo(
    id, source, name, coverUrl, intro, url, isDetailed, genre, description, updateStrategy, isUpdate, status,
    lastUpdateTime, isShowLine, sourceName, reversal, sortByKey, isPlayLineLoad, playLineString, tags, starTime,
    upTime, lastHistoryTime, lastPlayLineEpisodeString, lastLineId, lastLinesIndex, lastLineLabel, lastEpisodeId,
    lastEpisodeOrder, lastEpisodeIndex, lastEpisodeLabel, lastTotalTile, lastProcessTime, createTime,
)

/** A favourite needs a star time above zero; a star made at time 0 counts from now. */
private fun CartoonStar.starTime() = createTime.takeIf { it > 0 } ?: System.currentTimeMillis()

/**
 * Fields not named take CartoonInfo's defaults; withHistory fills the watch fields when a history
 * entry exists.
 */
private fun CartoonStar.toCartoonInfo() = CartoonInfo(
    id = id,
    source = source,
    name = title,
    coverUrl = coverUrl,
    intro = intro,
    url = url,
    genre = genre,
    description = description,
    updateStrategy = updateStrategy,
    isUpdate = isUpdate,
    status = status,
    lastUpdateTime = lastUpdateTime,
    sourceName = sourceName,
    reversal = reversal,
    sortByKey = sortByKey,
    playLineString = playLineString,
    tags = tags,
    starTime = starTime(),
    upTime = upTime,
    createTime = createTime,
)

/**
 * Only identity and display fields; migrateOnce applies withHistory right after to add the watch
 * position.
 */
private fun CartoonHistory.toCartoonInfo() = CartoonInfo(
    id = id,
    source = source,
    name = name,
    coverUrl = cover,
    intro = intro,
    url = url,
    createTime = createTime,
)

/** The history entry's last watch, made at its createTime. */
private fun CartoonInfo.withHistory(history: CartoonHistory) = copy(
    lastHistoryTime = history.createTime.takeIf { it > 0 } ?: System.currentTimeMillis(),
    lastLineId = history.lastLineId,
    lastLinesIndex = history.lastLinesIndex,
    lastLineLabel = history.lastLineTitle,
    lastEpisodeId = history.lastEpisodeId,
    lastEpisodeOrder = history.lastEpisodeOrder,
    lastEpisodeIndex = history.lastEpisodeIndex,
    lastEpisodeLabel = history.lastEpisodeTitle,
    lastProcessTime = history.lastProcessTime,
)

/** Details from the cache fill what the favourite or history entry left empty. */
private fun CartoonInfo.withDetails(info: CartoonInfoOld) = copy(
    genre = genre.ifEmpty { info.genre },
    description = description.ifEmpty { info.description },
    sourceName = sourceName.ifEmpty { info.sourceName },
    playLineString = playLineString.ifEmpty { info.playLineString },
    isShowLine = isShowLine || info.isShowLine,
    lastUpdateTime = maxOf(lastUpdateTime, info.lastUpdateTime),
)
