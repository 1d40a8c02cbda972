package com.tortaza.easybangumi4.cartoon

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

    private fun star(id: String) = CartoonStar(
        id, "src", "url-$id", "Star $id", "genre", "cover", "intro", "Source", "", 0, false, 0,
        "", false, "", "fav", 100L, 3L, "", false, 0L, 0L,
    )

    private fun oldApp() = Room.databaseBuilder(APP.instance, AppDatabase::class.java, OldDataMigration.APP_DATABASE).build()

    @Test
    fun oldFavouritesHistoryTagsAndSearchesMoveIntoTheCurrentTablesOnce() = runBlocking {
        // A database and a flag of its own, apart from those of the run APP starts.
        val database = Room.databaseBuilder(APP.instance, CartoonDatabase::class.java, "migration-test.db").build()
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
        Room.databaseBuilder(APP.instance, CacheDatabase::class.java, OldDataMigration.CACHE_DATABASE).build().apply {
            cartoonInfoDao().insert(
                CartoonInfoOld("s", "src", "url-s", "Star s", "", "", "", "", "From cache", 0, false, 0, "", 0L, true, "lines", 0L),
            )
            close()
        }

        migration.migrateOnce()

        val repository = CartoonRepository(database)
        val moved = repository.flowAllStar().first().single()
        assertEquals(listOf("s", "Star s", "fav", "From cache", "lines"),
            listOf(moved.id, moved.name, moved.tags, moved.description, moved.playLineString))
        assertEquals(100L to 3L, moved.starTime to moved.upTime)
        val history = repository.flowAllHistory().first().single()
        assertEquals(listOf("h", "Ep 2", "Line 1"), listOf(history.id, history.lastEpisodeLabel, history.lastLineLabel))
        assertEquals(200L to 600L, history.lastHistoryTime to history.lastProcessTime)
        assertEquals(listOf("fav"), repository.flowAllTag().first().map { it.label })
        assertEquals(listOf("query"), repository.flowSearchHistory().first())

        oldApp().apply {
            cartoonStarDao().insert(star("late"))
            close()
        }
        migration.migrateOnce()
        assertEquals(listOf("s"), repository.flowAllStar().first().map { it.id })
    }
}
