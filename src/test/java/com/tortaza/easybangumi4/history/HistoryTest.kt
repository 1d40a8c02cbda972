/*
 * Drives the history tab with Robolectric and Compose UI tests. Each test seeds titles into the
 * injected CartoonRepository, starts the app, passes onboarding and opens the tab, then checks
 * both what the page shows and what the repository holds afterwards. HistoryHostActivity puts the
 * history page in a NavHost of its own, so a row tap can be checked by reading the arguments its
 * playback route received. The private-mode tests turn the SettingPreferences flag on, either
 * directly or from the More tab, and play a test title to see whether a history row gets written.
 */
package com.tortaza.easybangumi4.history

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.savedstate.read
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.navigation.decodePlaybackDetailRouteArguments
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.v2.navigation.V2Routes
import com.tortaza.easybangumi4.v2.navigation.toPlaybackEnterDataOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.playback.PlaybackServer
import com.tortaza.easybangumi4.playback.awaitThat
import com.tortaza.easybangumi4.playback.installTestSource
import com.tortaza.easybangumi4.playback.play
import com.tortaza.easybangumi4.playback.runPlayback
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.v2.ui.history.HistoryV2
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loli.ball.easyplayer2.EasyPlaybackState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** History beside a playback route that only shows the arguments it was opened with. */
class HistoryHostActivity : ComponentActivity() {
    /**
     * Set by the playback route when it is composed, from that route's arguments. The row-tap test
     * reads it after navigating, and as a lateinit it throws if read before the route has been
     * shown.
     */
    lateinit var opened: Triple<String, String, CartoonPlayViewModel.EnterData?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val nav: NavHostController = rememberNavController()
            // HistoryV2 gets this controller through LocalNavController, so its navigation goes to
            // the routes declared in this NavHost.
            CompositionLocalProvider(LocalNavController provides nav) {
                // Starts on the history route. The only other destination is the playback route,
                // so any navigation from a row has to land there.
                NavHost(nav, V2Routes.HISTORY) {
                    composable(V2Routes.HISTORY) { HistoryV2() }
                    composable(V2Routes.PLAYBACK_DETAIL) { entry ->
                        val args = entry.arguments!!.read { listOf("id", "source", "enter_data").map { getString(it) } }
                        val route = decodePlaybackDetailRouteArguments(args[0], args[1], args[2])
                        // Enter data that can't be parsed becomes null here, and the row-tap
                        // test's enterData!! then fails.
                        opened = Triple(route.id, route.source, route.enterDataJson.toPlaybackEnterDataOrNull())
                        // A marker text that the test looks for to know that navigation happened.
                        Text("playback")
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    /**
     * A getter, so every access asks the injector afresh.
     */
    private val repository get() = Inject.get<CartoonRepository>()

    /**
     * Resolves string resources through the app instance, so the asserted texts follow the app's
     * own resources.
     */
    private fun text(id: Int) = APP.instance.getString(id)

    /**
     * Builds one history row. lastHistoryTime decides its place in the newest-first list, and its
     * episode label is "EP " plus the id, so watched("a", …) shows "EP a".
     */
    private fun watched(id: String, name: String, time: Long) =
        CartoonInfo(id = id, source = "src", name = name, lastHistoryTime = time, lastEpisodeLabel = "EP $id")

    /**
     * Takes only the first emission of the history flow, so the result is a snapshot at call time.
     * When a write may still be pending, callers poll it.
     */
    private fun historyNames() = runBlocking { repository.flowAllHistory().first().map { it.name } }

    /** Starts the app, passes the onboarding and opens the history tab. */
    private fun openHistory(block: suspend SkikoComposeUiTest.() -> Unit) = runApp(SplashActivity::class.java) {
        // Onboarding takes two presses, next and then confirm. Each press is followed by settle so
        // the next screen exists before it is clicked.
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
        onNodeWithText(text(R.string.mine_history)).performClick()
        // The tab shows a loading text at first. Waiting up to five seconds for it to disappear
        // means block sees either the rows or the empty page.
        waitUntil(timeoutMillis = 5000) { settle(); onAllNodesWithText(text(R.string.loading)).fetchSemanticsNodes().isEmpty() }
        block()
    }

    /** Waits until the repository holds [names] as its history, newest first, and the page no longer shows [gone]. */
    private fun SkikoComposeUiTest.awaitHistory(names: List<String>, vararg gone: String) {
        // Both conditions must hold together. The repository check proves the change was stored,
        // and the text check proves the list recomposed without the removed rows.
        waitUntil(timeoutMillis = 5000) {
            settle()
            historyNames() == names && gone.all { onAllNodesWithText(it).fetchSemanticsNodes().isEmpty() }
        }
    }

    /** The button of the open dialog that shows [label] (its title may show the same word). */
    private fun SkikoComposeUiTest.dialogButton(label: String) = onNode(hasText(label) and hasClickAction())

    @Test
    fun emptyHistoryShowsTheEmptyPage() = openHistory {
        onNodeWithText(text(R.string.no_history)).assertExists()
    }

    @Test
    fun searchDeleteOneWithConfirmThenCancelAndConfirmClearAll() {
        // The times 1000, 3000 and 2000 give the newest-first order Beta, Gamma, Alpha. The
        // index-based delete and the awaited lists below depend on that order.
        runBlocking { repository.modify(listOf(watched("a", "Alpha", 1000), watched("b", "Beta", 3000), watched("c", "Gamma", 2000))) }
        openHistory {
            onNodeWithText("Beta").assertExists()
            // Each row shows its last episode label, here "EP a" for Alpha. It is matched as a
            // substring because the row text may hold more than the label.
            onNodeWithText("EP a", substring = true).assertExists()

            onNodeWithContentDescription(text(R.string.search)).performClick()
            settle()
            // The query "al" keeps Alpha only if the filter ignores case, and it rules out Beta
            // and Gamma, which don't contain those letters.
            onNode(hasSetTextAction()).performTextInput("al")
            onNode(hasSetTextAction()).performImeAction()
            settle()
            onNodeWithText("Alpha").assertExists()
            onNodeWithText("Beta").assertDoesNotExist()
            // Clearing the query brings back the full list before back leaves search mode.
            onNodeWithContentDescription(text(R.string.clear)).performClick()
            settle()
            onNodeWithText("Beta").assertExists()
            onNodeWithContentDescription(text(R.string.back)).performClick()
            settle()

            // Rows are newest first: the first delete button is Beta's.
            onAllNodesWithContentDescription(text(R.string.delete))[0].performClick()
            settle()
            onNodeWithText(text(R.string.delete_confirmation)).assertExists()
            dialogButton(text(R.string.delete)).performClick()
            // After Beta is deleted, the remaining rows keep newest-first order: Gamma (2000)
            // before Alpha (1000).
            awaitHistory(listOf("Gamma", "Alpha"), "Beta")

            onNodeWithContentDescription(text(R.string.clear)).performClick()
            settle()
            // Presses, by its literal text, the dialog button that dismisses the dialog without
            // clearing. The history must stay as it was.
            onNodeWithText("\u53d6\u6d88").performClick()
            settle()
            onNodeWithText(text(R.string.clear_confirmation)).assertDoesNotExist()
            assertEquals(listOf("Gamma", "Alpha"), historyNames())

            onNodeWithContentDescription(text(R.string.clear)).performClick()
            settle()
            // Confirming removes every row, so the page falls back to its empty text.
            dialogButton(text(R.string.clear)).performClick()
            awaitHistory(emptyList(), "Gamma", "Alpha")
            onNodeWithText(text(R.string.no_history)).assertExists()
        }
    }

    @Test
    fun longPressSelectsThenInvertAndDeleteTheSelection() {
        // The same seed as above: Beta, Gamma, Alpha, newest first.
        runBlocking { repository.modify(listOf(watched("a", "Alpha", 1000), watched("b", "Beta", 3000), watched("c", "Gamma", 2000))) }
        openHistory {
            // A long press on Gamma starts selection mode with Gamma selected.
            onNodeWithText("Gamma").performTouchInput { longClick() }
            settle()
            // Inverting, pressed by literal text, turns the selection {Gamma} into {Beta, Alpha}.
            onNodeWithText("\u53cd\u9009").performClick()
            settle()
            // A tap while selecting toggles the row.
            onNodeWithText("Alpha").performClick()
            settle()
            // While rows are selected, delete acts on the selection, and it still asks for
            // confirmation.
            onNodeWithContentDescription(text(R.string.delete)).performClick()
            settle()
            dialogButton(text(R.string.delete)).performClick()
            // Only Beta was left selected. The long press picked Gamma, the inversion swapped that
            // for Beta and Alpha, and the tap dropped Alpha.
            awaitHistory(listOf("Gamma", "Alpha"))
        }
    }

    @Test
    fun tappingARowOpensItsPlaybackRouteAtTheEpisodeLastWatched() {
        // lastEpisodeIndex and lastProcessTime must reach the route as the enter data's
        // episodeIndex and adviceProgress, checked below.
        val watched = watched("a", "Alpha", 1000).copy(lastLineId = "line1", lastEpisodeId = "ep/3", lastEpisodeIndex = 2, lastProcessTime = 90_000L)
        runBlocking { repository.modify(listOf(watched)) }
        // Uses the bare host activity, so there is no onboarding, and the tap lands on the route
        // that records its arguments.
        runApp(HistoryHostActivity::class.java) { activity ->
            waitUntil(timeoutMillis = 5000) { settle(); onAllNodesWithText("Alpha").fetchSemanticsNodes().isNotEmpty() }
            onNodeWithText("Alpha").performClick()
            settle()
            onNodeWithText("playback").assertExists()
            val (id, source, enterData) = activity.opened
            assertEquals("a" to "src", id to source)
            // "EP a" is the stored label from watched, so the row passes on its saved label as it
            // is.
            assertEquals(listOf("line1", "ep/3", "EP a", 2, 90_000L),
                enterData!!.run { listOf(playLineId, episodeId, episodeLabel, episodeIndex, adviceProgress) })
        }
    }

    @Test
    fun privateModeShowsTheNotice() {
        // Set before the app starts, so the tab is in private mode from its first composition.
        Inject.get<SettingPreferences>().inPrivate.set(true)
        openHistory {
            onNodeWithText(text(R.string.now_in_private)).assertExists()
        }
    }

    /** Plays the test title's first episode for a second, then leaves the page. */
    private fun playAndLeave() = runPlayback { activity, destroy ->
        awaitThat("ready") { activity.playingVM.controlViewModel.playbackState == EasyPlaybackState.READY }
        // Advances playback by one second, so the page has a position to record.
        play(1_000)
        // Leaving the page is the point after which the callers look for a history write.
        destroy()
    }

    /** More's private-mode switch: on, playing writes no history and the tab shows the notice; off again, playing writes it. */
    @Test
    fun privateModeFromMoreKeepsPlayingOutOfTheHistory() = PlaybackServer().use { site ->
        installTestSource(site)
        openHistory {
            onNodeWithText(text(R.string.more)).performClick()
            settle()
            // Turns private mode on from More, then goes back to the history tab to see the
            // notice.
            onNodeWithText(text(R.string.in_private)).performClick()
            settle()
            onNodeWithText(text(R.string.mine_history)).performClick()
            settle()
            onNodeWithText(text(R.string.now_in_private)).assertExists()
        }
        playAndLeave()
        // A fixed pause gives any write time to land, since the absence of a write can't be
        // awaited.
        Thread.sleep(300)
        assertEquals(emptyList<String>(), historyNames())

        // This start goes straight to More, without the onboarding steps that openHistory takes.
        // Pressing the switch again turns private mode off.
        runApp(SplashActivity::class.java) {
            onNodeWithText(text(R.string.more)).performClick()
            settle()
            onNodeWithText(text(R.string.in_private)).performClick()
            settle()
        }
        playAndLeave()
        val end = System.currentTimeMillis() + 5_000
        // Polls for up to five seconds in 50 ms steps, because the write comes after the page is
        // gone.
        while (historyNames().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        // "Alpha Story" is the title the test source serves, so this single row proves the second
        // play was recorded.
        assertEquals(listOf("Alpha Story"), historyNames())
    }
}
