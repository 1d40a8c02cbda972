/*
 * Tests backup and restore of the library and settings, both through the screen reached from More
 * and directly through StorageController. Each test seeds a favourite, a history entry, a tag and
 * a dark-mode setting. It then writes a zip to the cache directory, empties or alters the library
 * and restores it. Results are compared as whole snapshots taken by library(). The document picker
 * is answered through Robolectric's record of activities started for a result.
 */
package com.tortaza.easybangumi4.storage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.repository.db.CartoonDatabase
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StorageTest {

    private fun text(id: Int) = APP.instance.getString(id)

    private val repository get() = Inject.get<CartoonRepository>()
    private val settings get() = Inject.get<SettingPreferences>()
    private val controller get() = Inject.get<StorageController>()

    private fun file(name: String) = File(APP.instance.cacheDir, name)

    /**
     * Seeds one item for each part a backup covers: a tagged favourite, a history entry, the tag
     * itself and a non-default dark mode.
     */
    private suspend fun fillLibrary() {
        repository.modify(CartoonInfo("a", "src", name = "Fav", starTime = 10L, tags = "fav"))
        repository.modify(CartoonInfo("b", "src", name = "Seen", lastHistoryTime = 20L, lastEpisodeLabel = "ep 3"))
        repository.insertTag("fav")
        settings.darkMode.set(SettingPreferences.DarkMode.Dark)
    }

    /**
     * Clears both database tables and every settings file that BackupController lists; commit
     * writes the preferences at once, before the next read.
     */
    private suspend fun emptyLibrary() {
        Inject.get<CartoonDatabase>().run {
            cartoonInfoDao().clearAll()
            cartoonTagDao().clear()
        }
        BackupController.settingFiles(APP.instance).forEach { APP.instance.getSharedPreferences(it, 0).edit().clear().commit() }
    }

    /**
     * Takes a snapshot that plain equality can compare: favourites with their tags, history with
     * its last episode, tag labels and the dark mode.
     */
    private suspend fun library() = listOf(
        repository.flowAllStar().first().map { it.id to it.tags },
        repository.flowAllHistory().first().map { it.id to it.lastEpisodeLabel },
        repository.flowAllTag().first().map { it.label },
        listOf(settings.darkMode.get()),
    )

    /**
     * Starts the app, passes the onboarding and opens backup and restore from More. The app-wide
     * snackbar queue outlives a test: what other tests raised without a host is dropped first.
     */
    private fun SkikoComposeUiTest.openStorage() {
        // The queue is a top-level field, so it is read by reflection on its file class with a
        // null receiver.
        val queue = Class.forName("com.tortaza.easybangumi4.ui.common.MoeSnackBarKt").getDeclaredField("moeSnackBarQueue")
            .apply { isAccessible = true }.get(null) as Channel<*>
        // Drains the queue until tryReceive fails, so only messages this test raises can reach the
        // screen.
        while (queue.tryReceive().isSuccess) Unit
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
        onNodeWithText(text(R.string.more)).performClick()
        await { onAllNodesWithText(text(R.string.backup_and_store)).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText(text(R.string.backup_and_store)).performClick()
        await { onAllNodesWithText(text(R.string.start_backup)).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun SkikoComposeUiTest.inDialog(value: String) = onNode(hasText(value) and hasAnyAncestor(isDialog()))

    /**
     * check may suspend, so each poll runs it in runBlocking; the 15 s limit is wall-clock time.
     */
    private fun SkikoComposeUiTest.await(check: suspend () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!runBlocking { check() }) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            waitForIdle()
        }
    }

    /** Answers the document picker the screen started (its action [action]) with [file]. */
    private fun SkikoComposeUiTest.pick(activity: Activity, action: String, file: File) {
        // Takes the next activity started for a result, checks its intent action and answers it
        // with RESULT_OK and the file's URI.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
    }

    @Test
    fun fromMoreABackupIsWrittenToAFileAndRestoredOnAnEmptyLibrary() = runApp(SplashActivity::class.java) { activity ->
        fillLibrary()
        val expected = library()
        // Any file left from an earlier run is deleted first, so its length below proves this
        // backup wrote it.
        val backup = file("backup.zip").apply { delete() }
        openStorage()
        onNodeWithText(text(R.string.start_backup)).performClick()
        settle()
        inDialog(text(R.string.confirm)).performClick()
        settle()
        pick(activity, Intent.ACTION_CREATE_DOCUMENT, backup)
        await { onAllNodesWithText(text(R.string.backup_success)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(backup.length() > 0)

        emptyLibrary()
        // With its settings file cleared, dark mode falls back to Auto.
        assertEquals(listOf(emptyList<Any>(), emptyList(), emptyList(), listOf(SettingPreferences.DarkMode.Auto)), library())
        onNodeWithText(text(R.string.restore)).performClick()
        settle()
        pick(activity, Intent.ACTION_OPEN_DOCUMENT, backup)
        inDialog(text(R.string.restore)).performClick()
        // The restore is only complete when the whole snapshot equals the one taken before the
        // backup.
        await { library() == expected }
        // The backup's message goes first, for its short duration.
        mainClock.advanceTimeBy(5_000)
        settle()
        onNodeWithText(text(R.string.restore_completely)).assertExists()
    }

    @Test
    fun cancellingTheConfirmWritesAndChangesNothing() = runApp(SplashActivity::class.java) { activity ->
        fillLibrary()
        val backup = file("kept.zip")
        // The backup is written directly through the controller with only the cartoon part. The
        // favourite's tag is then cleared so that a restore would show.
        controller.backup(Uri.fromFile(backup), BackupParts(cartoon = true, preference = false))
        repository.modify(CartoonInfo("a", "src", name = "Fav", starTime = 10L, tags = ""))
        val before = library()
        openStorage()

        onNodeWithText(text(R.string.start_backup)).performClick()
        settle()
        inDialog(text(R.string.cancel)).performClick()
        settle()
        // Cancelling the confirmation starts no picker.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        onNodeWithText(text(R.string.sure_to_backup)).assertDoesNotExist()

        onNodeWithText(text(R.string.restore)).performClick()
        settle()
        pick(activity, Intent.ACTION_OPEN_DOCUMENT, backup)
        inDialog(text(R.string.cancel)).performClick()
        settle()
        onNodeWithText(text(R.string.sure_to_restore)).assertDoesNotExist()
        // Cancelling after the file was picked leaves the library, including the cleared tag,
        // unchanged.
        assertEquals(before, library())
    }

    @Test
    fun onlyTheChosenPartsAreWrittenAndRestored() = runBlocking {
        fillLibrary()
        val cartoonOnly = Uri.fromFile(file("cartoon.zip"))
        controller.backup(cartoonOnly, BackupParts(cartoon = true, preference = false))
        val all = Uri.fromFile(file("all.zip"))
        controller.backup(all, BackupParts())
        emptyLibrary()

        // Restoring every part from a cartoon-only file brings back the favourites and leaves
        // settings at Auto.
        controller.restore(cartoonOnly, BackupParts())
        assertEquals(SettingPreferences.DarkMode.Auto, settings.darkMode.get())
        assertEquals(listOf("a"), repository.flowAllStar().first().map { it.id })

        emptyLibrary()
        // Restoring only preferences from a full file brings back dark mode but no cartoon rows.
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
        // Keeps only the first half of a valid backup's bytes.
        val truncated = file("truncated.zip").apply { writeBytes(good.readBytes().copyOf(good.length().toInt() / 2)) }
        val foreign = file("foreign.zip")
        ZipOutputStream(foreign.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("backup.json"))
            // A well-formed zip whose header names another format.
            zip.write("""{"format":"other","version":1}""".toByteArray())
        }
        val newer = file("newer.zip")
        ZipOutputStream(newer.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("backup.json"))
            // The right format with version 99.
            zip.write("""{"format":"${Backup.FORMAT}","version":99,"cartoon":true}""".toByteArray())
        }
        val badRow = file("bad-row.zip")
        ZipOutputStream(badRow.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("backup.json"))
            zip.write("""{"format":"${Backup.FORMAT}","version":1,"cartoon":true,"preference":true}""".toByteArray())
            zip.putNextEntry(ZipEntry("cartoon.json"))
            // A header that passes, but a cartoon row whose starTime is text rather than a number.
            zip.write("""{"cartoons":[{"id":"x","source":"src","starTime":"soon"}],"tags":[]}""".toByteArray())
        }
        // Each file must raise InvalidBackupException with a non-blank message and leave the
        // snapshot unchanged, including the bad-row file, whose header is valid.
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
