package com.tortaza.easybangumi4.storage

import android.net.Uri
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.repository.db.CartoonDatabase
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class StorageTest {

    private val repository get() = Inject.get<CartoonRepository>()
    private val settings get() = Inject.get<SettingPreferences>()
    private val controller get() = Inject.get<StorageController>()

    private fun file(name: String) = File(APP.instance.cacheDir, name)

    private suspend fun fillLibrary() {
        repository.modify(CartoonInfo("a", "src", name = "Fav", starTime = 10L, tags = "fav"))
        repository.modify(CartoonInfo("b", "src", name = "Seen", lastHistoryTime = 20L, lastEpisodeLabel = "ep 3"))
        repository.insertTag("fav")
        settings.darkMode.set(SettingPreferences.DarkMode.Dark)
    }

    private suspend fun emptyLibrary() {
        Inject.get<CartoonDatabase>().run {
            cartoonInfoDao().clearAll()
            cartoonTagDao().clear()
        }
        BackupController.settingFiles(APP.instance).forEach { APP.instance.getSharedPreferences(it, 0).edit().clear().commit() }
    }

    private suspend fun library() = listOf(
        repository.flowAllStar().first().map { it.id to it.tags },
        repository.flowAllHistory().first().map { it.id to it.lastEpisodeLabel },
        repository.flowAllTag().first().map { it.label },
        listOf(settings.darkMode.get()),
    )

    @Test
    fun backupThenRestoreOnAnEmptyLibraryBringsBackFavouritesHistoryTagsAndAPreference() = runBlocking {
        fillLibrary()
        val expected = library()
        val backup = Uri.fromFile(file("backup.zip"))
        controller.backup(backup, BackupParts())
        emptyLibrary()
        assertEquals(listOf(emptyList<Any>(), emptyList(), emptyList(), listOf(SettingPreferences.DarkMode.Auto)), library())

        controller.restore(backup, BackupParts())
        assertEquals(expected, library())
    }

    @Test
    fun onlyTheChosenPartsAreWrittenAndRestored() = runBlocking {
        fillLibrary()
        val cartoonOnly = Uri.fromFile(file("cartoon.zip"))
        controller.backup(cartoonOnly, BackupParts(cartoon = true, preference = false))
        val all = Uri.fromFile(file("all.zip"))
        controller.backup(all, BackupParts())
        emptyLibrary()

        controller.restore(cartoonOnly, BackupParts())
        assertEquals(SettingPreferences.DarkMode.Auto, settings.darkMode.get())
        assertEquals(listOf("a"), repository.flowAllStar().first().map { it.id })

        emptyLibrary()
        controller.restore(all, BackupParts(cartoon = false, preference = true))
        assertEquals(SettingPreferences.DarkMode.Dark, settings.darkMode.get())
        assertEquals(emptyList<String>(), repository.flowAll().first().map { it.id })
    }

    @Test
    fun aDamagedOrForeignFileIsRefusedWithAMessageAndChangesNothing() = runBlocking {
        fillLibrary()
        val good = file("good.zip")
        controller.backup(Uri.fromFile(good), BackupParts())
        repository.modify(CartoonInfo("a", "src", name = "Changed", starTime = 10L))
        settings.darkMode.set(SettingPreferences.DarkMode.Light)
        val before = library()

        val notZip = file("notes.txt").apply { writeText("plain text") }
        val truncated = file("truncated.zip").apply { writeBytes(good.readBytes().copyOf(good.length().toInt() / 2)) }
        val foreign = file("foreign.zip")
        ZipOutputStream(foreign.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("backup.json"))
            zip.write("""{"format":"other","version":1}""".toByteArray())
        }
        val newer = file("newer.zip")
        ZipOutputStream(newer.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("backup.json"))
            zip.write("""{"format":"${Backup.FORMAT}","version":99,"cartoon":true}""".toByteArray())
        }
        val badRow = file("bad-row.zip")
        ZipOutputStream(badRow.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("backup.json"))
            zip.write("""{"format":"${Backup.FORMAT}","version":1,"cartoon":true,"preference":true}""".toByteArray())
            zip.putNextEntry(ZipEntry("cartoon.json"))
            zip.write("""{"cartoons":[{"id":"x","source":"src","starTime":"soon"}],"tags":[]}""".toByteArray())
        }
        for (refused in listOf(notZip, truncated, foreign, newer, badRow)) {
            try {
                controller.restore(Uri.fromFile(refused), BackupParts())
                fail("${refused.name} was restored")
            } catch (e: InvalidBackupException) {
                assertTrue(refused.name, !e.message.isNullOrBlank())
            }
            assertEquals(refused.name, before, library())
        }
    }
}
