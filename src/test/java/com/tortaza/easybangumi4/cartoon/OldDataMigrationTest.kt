/*
 * Checks OldDataMigration, which copies favourites, history, tags and searches from the older
 * AppDatabase and CacheDatabase files into the current CartoonDatabase tables. It also checks that
 * a file left at version 1 of CartoonDatabase is upgraded and its rows moved into CartoonInfoV2.
 * Rows are written through the old DAOs or raw SQL, migrateOnce runs, and the results are read
 * back through CartoonRepository flows and lookups. A second migrateOnce on the same flag store
 * shows that the copy happens only once.
 */
package com.tortaza.easybangumi4.cartoon

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.base.preferences.android.AndroidPreferenceStore
import com.tortaza.easybangumi4.cartoon.old.OldDataMigration
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonHistory
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonInfoOld
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonStar
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonTagOld
import com.tortaza.easybangumi4.cartoon.old.entity.SearchHistoryOld
import com.tortaza.easybangumi4.cartoon.old.repository.db.AppDatabase
import com.tortaza.easybangumi4.cartoon.old.repository.db.CacheDatabase
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.repository.db.CartoonDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OldDataMigrationTest {

    /**
     * Builds a positional CartoonStar row. The values asserted after migration come from here: the
     * name "Star id", tag "fav", and the times 100 and 3.
     */
    private fun star(id: String) = CartoonStar(
        id, "src", "url-$id", "Star $id", "genre", "cover", "intro", "Source", "", 0, false, 0,
        "", false, "", "fav", 100L, 3L, "", false, 0L, 0L,
    )

    /**
     * Opens the old app database under the file name the migration reads, so rows inserted here
     * are the ones migrateOnce finds.
     */
    private fun oldApp() = Room.databaseBuilder(APP.instance, AppDatabase::class.java, OldDataMigration.APP_DATABASE).build()

    @Test
    fun oldFavouritesHistoryTagsAndSearchesMoveIntoTheCurrentTablesOnce() = runBlocking {
        // A database and a flag of its own, apart from those of the run APP starts.
        val database = Room.databaseBuilder(APP.instance, CartoonDatabase::class.java, "migration-test.db").build()
        // The migration records in this store that it has run, which is what lets the second call
        // below do nothing.
        val flags = AndroidPreferenceStore(APP.instance, APP.instance.getSharedPreferences("migration-test", 0))
        val migration = OldDataMigration(APP.instance, database, flags)

        oldApp().apply {
            cartoonStarDao().insert(star("s"))
            cartoonHistoryDao().insert(
                CartoonHistory("h", "url-h", "src", "Seen", "cover", "", "line", 1, "Line 1", "e2", 2, 1, "Ep 2", 600L, 200L),
            )
            cartoonTagDao().insert(CartoonTagOld(0, "fav", 0))
            searchHistoryDao().insert(SearchHistoryOld(0, 50L, "query"))
            close()
        }
        // The cache database holds the detail row for "s". The assertions show that the migrated
        // favourite takes its description "From cache" and its play lines "lines" from this row.
        Room.databaseBuilder(APP.instance, CacheDatabase::class.java, OldDataMigration.CACHE_DATABASE).build().apply {
            cartoonInfoDao().insert(
                CartoonInfoOld("s", "src", "url-s", "Star s", "", "", "", "", "From cache", 0, false, 0, "", 0L, true, "lines", 0L),
            )
            close()
        }

        // Copies every old table into the new database and records in flags that the copy has run.
        migration.migrateOnce()

        val repository = CartoonRepository(database)
        val moved = repository.flowAllStar().first().single()
        // One combined check covers the id and name from the star, the tag label, and the detail
        // fields that came from the cache row.
        assertEquals(listOf("s", "Star s", "fav", "From cache", "lines"),
            listOf(moved.id, moved.name, moved.tags, moved.description, moved.playLineString))
        assertEquals(100L to 3L, moved.starTime to moved.upTime)
        val history = repository.flowAllHistory().first().single()
        assertEquals(listOf("h", "Ep 2", "Line 1"), listOf(history.id, history.lastEpisodeLabel, history.lastLineLabel))
        // The old history row's 200 becomes lastHistoryTime and its 600 becomes lastProcessTime.
        assertEquals(200L to 600L, history.lastHistoryTime to history.lastProcessTime)
        assertEquals(listOf("fav"), repository.flowAllTag().first().map { it.label })
        assertEquals(listOf("query"), repository.flowSearchHistory().first())

        // This favourite is added to the old database only after the first run has finished.
        oldApp().apply {
            cartoonStarDao().insert(star("late"))
            close()
        }
        migration.migrateOnce()
        // The second run copies nothing, so "late" never arrives and "s" is still the only star.
        assertEquals(listOf("s"), repository.flowAllStar().first().map { it.id })
    }

    @Test
    fun aVersionOneLibraryIsUpgradedAndItsRowsMoveIntoCartoonInfoV2() = runBlocking {
        // A file as version 1 of CartoonDatabase left it: no CartoonInfoV2 yet, one cartoon in CartoonInfo.
        val file = APP.instance.getDatabasePath("v1-test.db").apply { parentFile!!.mkdirs() }
        // The file is written with plain SQLite and given the old table layout and version 1, so
        // Room has to upgrade it when CartoonDatabase opens the file.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `content` TEXT NOT NULL)")
            // The primary key is the triple of id, source and url.
            execSQL("CREATE TABLE IF NOT EXISTS `CartoonInfo` (`id` TEXT NOT NULL, `source` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `intro` TEXT NOT NULL, `isDetailed` INTEGER NOT NULL, `genre` TEXT NOT NULL, `description` TEXT NOT NULL, `updateStrategy` INTEGER NOT NULL, `isUpdate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `isShowLine` INTEGER NOT NULL, `sourceName` TEXT NOT NULL, `reversal` INTEGER NOT NULL, `sortByKey` TEXT NOT NULL, `isPlayLineLoad` INTEGER NOT NULL, `playLineString` TEXT NOT NULL, `tags` TEXT NOT NULL, `starTime` INTEGER NOT NULL, `upTime` INTEGER NOT NULL, `lastHistoryTime` INTEGER NOT NULL, `lastPlayLineEpisodeString` TEXT NOT NULL, `lastLineId` TEXT NOT NULL, `lastLinesIndex` INTEGER NOT NULL, `lastLineLabel` TEXT NOT NULL, `lastEpisodeId` TEXT NOT NULL, `lastEpisodeOrder` INTEGER NOT NULL, `lastEpisodeIndex` INTEGER NOT NULL, `lastEpisodeLabel` TEXT NOT NULL, `lastTotalTile` INTEGER NOT NULL, `lastProcessTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `source`, `url`))")
            execSQL("CREATE TABLE IF NOT EXISTS `CartoonTag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `order` INTEGER NOT NULL)")
            // The values follow the column order above: name "Kept", tags "t", starTime 7, upTime
            // 0, lastHistoryTime 8, lastEpisodeLabel "Ep 1" and createTime 1.
            execSQL(
                "INSERT INTO CartoonInfo VALUES ('v', 'src', 'url-v', 'Kept', '', '', 0, '', '', 0, 0, 0, 0, 0, '', 0, '', 0, '', " +
                    "'t', 7, 0, 8, '', '', 0, '', '', 0, 0, 'Ep 1', 0, 0, 1)",
            )
            // Sets the SQLite user version, which Room reads as the schema version of the file.
            version = 1
            close()
        }
        val database = Room.databaseBuilder(APP.instance, CartoonDatabase::class.java, "v1-test.db").build()
        val flags = AndroidPreferenceStore(APP.instance, APP.instance.getSharedPreferences("v1-test", 0))
        // A separate flag file makes this migration run even if another test has already set its
        // flag.
        OldDataMigration(APP.instance, database, flags).migrateOnce()

        val moved = CartoonRepository(database).getByCartoonSummary("v", "src")!!
        assertEquals(listOf("Kept", "t", "Ep 1"), listOf(moved.name, moved.tags, moved.lastEpisodeLabel))
        assertEquals(7L to 8L, moved.starTime to moved.lastHistoryTime)
    }
}
