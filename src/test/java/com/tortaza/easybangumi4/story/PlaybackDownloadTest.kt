/*
 * Drives the playback screen's download mode and media-source sheet through Compose UI tests under
 * Robolectric. A PlaybackServer is installed as the test source before each test and closed after
 * it. Each test runs inside runPlayback, waits for the detail page, then clicks through episode
 * selection and the download dialog's steps. It calls settle after every action so recomposition
 * and pending work finish before the next lookup. Outcomes are checked in the request store, the
 * binding store or the library folder rather than only on screen.
 */
package com.tortaza.easybangumi4.story

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextReplacement
import com.tortaza.easybangumi4.ui.cartoon_play.DOWNLOAD_REPEAT_FIELD_TAG
import com.tortaza.easybangumi4.ui.cartoon_play.downloadCoverTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasTestTag
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBindingController
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadReqController
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.easybangumi4.playback.ID
import com.tortaza.easybangumi4.playback.KEY
import com.tortaza.easybangumi4.playback.PlaybackServer
import com.tortaza.easybangumi4.playback.awaitThat
import com.tortaza.easybangumi4.playback.installTestSource
import com.tortaza.easybangumi4.playback.runPlayback
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.v2.ui.playback.CartoonPlayV2TestTags
import com.tortaza.easybangumi4.v2.ui.playback.PLAYBACK_DETAIL_TAG
import com.tortaza.inject.core.Inject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PlaybackDownloadTest {

    /**
     * Serves the test cartoon titled Alpha Story with four episodes, whose labels and order the
     * first test asserts.
     */
    private val server = PlaybackServer()

    /**
     * Registers the server-backed source before runPlayback opens the screen, so the detail page
     * can load from it.
     */
    @Before
    fun source() = installTestSource(server)

    @After
    fun stop() = server.close()

    /** Download mode, select all, a new local cartoon named after the title, confirm: the tasks are made. */
    @Test
    fun downloadModeMakesATaskPerEpisode() = runPlayback { _, _ ->
        awaitThat("detail") { runCatching { onNodeWithText("Alpha Story").assertExists() }.isSuccess }
        // Enters download mode; the next click selects every episode.
        onNodeWithText("下载").performClick()
        settle()
        onNodeWithText("全选").performClick()
        settle()
        // Fires the click semantics action directly instead of a touch gesture.
        onNodeWithTag("playback_download_confirm").performSemanticsAction(SemanticsActions.OnClick)
        settle()
        // The summary must count all four selected episodes.
        onNodeWithText("下载 4 集").assertExists()
        // Accepts the default target, a new local cartoon named after the title; confirm then
        // creates the tasks.
        onNodeWithText(APP.instance.getString(R.string.next)).performClick()
        settle()
        onNodeWithText(APP.instance.getString(R.string.confirm)).performClick()
        settle()
        val infos = Inject.get<CartoonDownloadReqController>().flow.value
        // Requests keep list order, so the episode labelled 10 comes last. Target numbers run 1 to
        // 4 by position, not by the number in the label.
        assertEquals(listOf("第1集", "第2集", "第3集", "第10集"), infos.map { it.fromEpisode.label })
        assertEquals(listOf(1, 2, 3, 4), infos.map { it.toEpisode })
        assertEquals(setOf("Alpha Story"), infos.map { it.toLocalTitle }.toSet())
    }

    /** One episode to the flat folder, the choice switched there and back first; its file lands in the download folder. */
    @Test
    fun flatDownloadOfOneEpisodeWritesItsFile() = runPlayback { _, _ ->
        awaitThat("detail") { runCatching { onNodeWithText("Alpha Story").assertExists() }.isSuccess }
        onNodeWithText("下载").performClick()
        settle()
        // The label appears on more than one node; the last one is the one clicked to select a
        // single episode.
        onAllNodesWithText("第2集").onLast().performClick()
        settle()
        onNodeWithTag("playback_download_confirm").performSemanticsAction(SemanticsActions.OnClick)
        settle()
        // Switching flat, then local, then flat again checks that the final choice holds after
        // toggling.
        for (label in listOf(R.string.download_to_flat_dir, R.string.download_to_local_cartoon, R.string.download_to_flat_dir)) {
            onNodeWithText(APP.instance.getString(label)).performClick()
            settle()
        }
        onNodeWithText("下载 1 集").assertExists()
        // Quick download skips transcoding, which is why the file asserted below ends in .ts.
        onNodeWithText("快速下载（不转码）").performClick()
        onNodeWithText(APP.instance.getString(R.string.next)).performClick()
        settle()
        // The next step previews the flat file's name as title plus episode label.
        onNodeWithText("Alpha Story 第2集").assertExists()
        onNodeWithText(APP.instance.getString(R.string.confirm)).performClick()
        settle()
        val root = Inject.get<CartoonLocalController>().root
        // Waits up to 20 s for the store to empty, meaning the download finished.
        awaitThat("flat file", 20_000) { Inject.get<CartoonDownloadReqController>().flow.value.isEmpty() }
        // Only files are listed, not cartoon folders; the root must hold exactly this one.
        assertEquals(listOf("Alpha Story 第2集.ts"), root.listFiles()!!.filter { it.isFile }.map { it.name })
    }

    /**
     * The dialog's steps. A taken name asks for another and goes on with it; back returns to the
     * first step, where the library is read again and a cartoon picked by its cover; reset brings the form
     * back as it opened; a taken number asks for another, and the downloads take the numbers entered.
     */
    @Test
    fun downloadDialogStepsBackResetRefreshCoverAndTakenNames() = runPlayback { _, _ ->
        val local = Inject.get<CartoonLocalController>()
        // A cartoon with the title's name already exists, so the default name clashes and the
        // re-enter prompt appears.
        local.newItem("Alpha Story")
        fun text(id: Int) = APP.instance.getString(id)
        awaitThat("detail") { runCatching { onNodeWithText("Alpha Story").assertExists() }.isSuccess }
        onNodeWithText("下载").performClick()
        settle()
        onNodeWithText("全选").performClick()
        settle()
        onNodeWithTag("playback_download_confirm").performSemanticsAction(SemanticsActions.OnClick)
        settle()
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        onNodeWithText(text(R.string.local_cartoon_name_repeat_reenter)).assertExists()
        // Entering a free name and confirming must move on to the number-editing step.
        onNodeWithTag(DOWNLOAD_REPEAT_FIELD_TAG).performTextReplacement("Alpha Two")
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
        onNodeWithText(text(R.string.edit_local_media_number)).assertExists()

        // Back returns to the first step, where the library is read again.
        onNodeWithContentDescription("back").performClick()
        settle()
        // Writes Beta straight to disk with its cartoon.json and one file for episode 1, so only
        // the refresh below can make it appear.
        val beta = File(local.root, "Beta").apply { mkdirs() }
        File(beta, "cartoon.json").writeText("{\"title\":\"Beta\"}")
        File(beta, "1 - 第1集.mp4").writeBytes(ByteArray(8))
        onNodeWithText(text(R.string.refresh_local_cartoon)).performClick()
        settle()
        onNodeWithTag(downloadCoverTag("Beta")).performClick()
        settle()
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        // The start number defaults to 2, the one after Beta's existing episode 1.
        onNodeWithTag("download_start_number").assertTextContains("2")
        // Clear restores the form as it opened: the new-name field shows the title again and Beta
        // is no longer chosen, so it is picked once more below.
        onNodeWithContentDescription(text(R.string.clear)).performClick()
        settle()
        onNodeWithTag("download_new_name").assertTextContains("Alpha Story")

        onNodeWithTag(downloadCoverTag("Beta")).performClick()
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        // Number 1 is taken by Beta's existing episode, so confirm must ask for another.
        onNodeWithTag("download_start_number").performTextReplacement("1")
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
        onNodeWithText(text(R.string.local_media_number_repeat)).assertExists()
        // Enters 5 in the repeat prompt; both the prompt and the form show a confirm button, so
        // the last one is the prompt's.
        onNodeWithTag(DOWNLOAD_REPEAT_FIELD_TAG).performTextReplacement("5")
        onAllNodesWithText(text(R.string.confirm)).onLast().performClick()
        settle()
        // The form's confirm starts the downloads.
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
        val infos = Inject.get<CartoonDownloadReqController>().flow.value
        // The four episodes are numbered on from the entered 5, all into Beta.
        assertEquals(listOf(5, 6, 7, 8), infos.map { it.toEpisode })
        assertEquals(setOf("Beta"), infos.map { it.toLocalItemId }.toSet())
    }

    /** The media-source sheet binds a loose file to the playing episode, and the player opens it. */
    @Test
    fun mediaSourceSheetBindsAFlatFile() = runPlayback { activity, _ ->
        val file = File(Inject.get<CartoonLocalController>().root, "ep1.mp4").apply { writeBytes(ByteArray(1024)) }
        // Scans so the library knows the new file before the sheet lists it.
        Inject.get<CartoonLocalController>().scan()
        // Waits for playback to start, since the sheet binds the file to the episode that is
        // playing.
        awaitThat("playing") { activity.playingVM.playingState.value.playerInfo != null }
        // Scrolls the detail list until the media-source entry is composed and can be clicked.
        onNodeWithTag(PLAYBACK_DETAIL_TAG).performScrollToNode(hasTestTag("playback_media_source"))
        onNodeWithTag("playback_media_source").performClick()
        settle()
        onNodeWithTag("playback_media_source_flat").performClick()
        settle()
        // Each loose file is tagged as flat_ followed by its file URI.
        onNodeWithTag(CartoonPlayV2TestTags.localSource("flat_${file.toURI()}")).performClick()
        settle()
        awaitThat("bound file plays") { activity.playingVM.playingState.value.playerInfo?.uri == file.toURI().toString() }
        // The stored binding for the playing cartoon keeps only the file's name, not its path.
        assertEquals("ep1.mp4", Inject.get<CartoonEpisodeBindingController>().bindingsOf(ID, KEY).single().flatFileName)
    }
}
