/*
 * Runs the whole app from SplashActivity under Robolectric with Compose UI test finders, against
 * scripts served by TestSourceServer. It covers the home pages, grouping, search modes, keyword
 * history, error retry and the search and play verification flows. Each test first installs a
 * script through the injected SourceController and waits until the bundle holds it. Only then does
 * it launch the app, pass onboarding and poll the semantics tree with await, because loads finish
 * on other threads. Some tests also seed or read CartoonRepository directly, either to give the UI
 * data or to check what the UI wrote.
 */
package com.tortaza.easybangumi4.search

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.plugin.TestSourceServer
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home and search from the running app, against the test JS source and its loopback site. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeSearchTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own server and port.
     * The server is closed in stop.
     */
    private val server = TestSourceServer()

    @After
    fun stop() = server.close()

    /**
     * Strings come from app resources, so the finders match whatever the UI shows for the active
     * locale.
     */
    private fun text(id: Int) = APP.instance.getString(id)

    /**
     * The UI reads sources from bundle, not from the install result. Waiting until bundle holds
     * the new key keeps the app from launching before the source is visible. After 10 seconds
     * withTimeout throws, which fails the test.
     */
    private fun install(script: String) = runBlocking {
        val controller = Inject.get<SourceController>()
        val source = controller.install(script)
        withTimeout(10_000) { controller.bundle.filterNotNull().first { it.source(source.key) != null } }
    }

    /**
     * Settles after each click so that the next onboarding screen is composed before it is
     * searched.
     */
    private fun SkikoComposeUiTest.passOnboarding() {
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
    }

    /** Lets the loads (JS on the IO threads, results on the main looper) run until [text] shows. */
    private fun SkikoComposeUiTest.await(text: String, substring: Boolean = false) {
        // Up to 200 rounds with 25 ms sleeps, about five seconds plus settle time. If the text
        // never appears, assertExists fails with the semantics tree in its message.
        repeat(200) {
            settle()
            // onAllNodes lets the loop test for presence without failing when zero or several
            // nodes match.
            if (onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(25)
        }
        onNode(hasText(text, substring)).assertExists()
    }

    private fun SkikoComposeUiTest.search(keyword: String) {
        // Replaces whatever the single editable field holds, then submits it through its IME
        // action.
        onNode(hasSetTextAction()).performTextReplacement(keyword)
        onNode(hasSetTextAction()).performImeAction()
        settle()
    }

    private fun SkikoComposeUiTest.openSearch() {
        passOnboarding()
        onNodeWithContentDescription("搜索").performClick()
        settle()
    }

    /** Home shows the source's pages (more pages as the grid asks), and the last watched title until dismissed. */
    @Test
    fun homeShowsTheSourcePagesAndTheLastWatchedTitle() {
        // Seeds a history entry, id 7 under test_source, so that home has a last watched title to
        // offer.
        install(server.script())
        runBlocking {
            Inject.get<CartoonRepository>().modify(
                CartoonInfo(
                    id = "7", source = "test_source", name = "Gamma Past",
                    lastHistoryTime = 1000L, lastEpisodeLabel = "第2集", lastProcessTime = 65_000L, lastTotalTile = 130_000L,
                )
            )
        }
        runApp(SplashActivity::class.java) {
            passOnboarding()
            await("Alpha Story")
            onNodeWithText("分组").assertExists()
            await("Alpha Returns")
            // A long press on a cover stars its title.
            onNodeWithContentDescription("Alpha Story").performTouchInput { longClick() }
            // A lambda that re-reads flowAllStar on each call, so the loop below sees a write made
            // after the long press.
            val starred = { runBlocking { Inject.get<CartoonRepository>().flowAllStar().first() }.map { it.id } }
            var tries = 0
            // Polls up to 200 times and stops as soon as something is starred. The isEmpty check
            // runs before tries is counted.
            while (starred().isEmpty() && tries++ < 200) { settle(); Thread.sleep(25) }
            // Exactly the long-pressed title's id, 1, is starred.
            assertEquals(listOf("1"), starred())
            await("Gamma Past")
            // A substring match, because the episode label sits inside a longer line of text.
            onNodeWithText("继续第2集", substring = true).assertExists()
            onNodeWithTag("continue-watching-close").performClick()
            settle()
            // Once the close tag is clicked, the whole continue-watching bar is gone.
            onNodeWithTag("continue-watching").assertDoesNotExist()

            // Switches home to its grouping view, then opens the group whose label is B 开头.
            onNodeWithText("分组").performClick()
            await("B 开头")
            onNodeWithText("B 开头").performClick()
            await("Beta Days")
            // A title opens its playback route in place of the shell.
            onNodeWithContentDescription("Beta Days").performClick()
            settle()
            // The group label is gone, so the playback route has replaced the shell rather than
            // covering part of it.
            onNodeWithText("B 开头").assertDoesNotExist()
        }
    }

    /** A keyword finds titles in each mode; submitted keywords are kept newest first, reused and cleared; a title opens. */
    @Test
    fun searchFindsTitlesInEachModeAndKeepsItsKeywords() {
        install(server.script())
        runApp(SplashActivity::class.java) {
            openSearch()
            // Before any search, the history list shows its empty text.
            onNodeWithText(text(R.string.no_history)).assertExists()
            search("beta")
            await("Beta Days")
            search("alpha")
            await("Alpha Returns")
            // A new keyword replaces the earlier results instead of adding to them.
            onNodeWithText("Beta Days").assertDoesNotExist()

            // The by-source mode is recognised by its long-press hint, and the overview mode below
            // by its match-order hint.
            onNodeWithContentDescription(text(R.string.search_mode)).performClick()
            settle()
            onNodeWithText(text(R.string.search_mode_by_source)).performClick()
            await(text(R.string.long_press_to_star))
            await("Alpha Story")

            onNodeWithContentDescription(text(R.string.search_mode)).performClick()
            settle()
            onNodeWithText(text(R.string.search_mode_overview)).performClick()
            await(text(R.string.search_overview_match_order))
            await("Alpha Returns")

            val repository = Inject.get<CartoonRepository>()
            // Newest first: alpha was submitted after beta. Switching modes added no further
            // entries.
            assertEquals(listOf("alpha", "beta"), runBlocking { repository.flowSearchHistory().first() })
            // Typing a character and then clicking the kept beta entry reuses that keyword. The
            // result check below shows the search ran with beta.
            onNode(hasSetTextAction()).performTextInput("x")
            settle()
            onNodeWithText("beta").performClick()
            await("Beta Days")
            onNode(hasSetTextAction()).performTextInput("x")
            settle()
            // Clearing empties the history list on screen and in the repository alike.
            onNodeWithText(text(R.string.clear)).performClick()
            await(text(R.string.no_history))
            assertEquals(emptyList<String>(), runBlocking { repository.flowSearchHistory().first() })

            search("alpha")
            await("Alpha Story")
            onNodeWithContentDescription("Alpha Story").performClick()
            settle()
            // The editable field is gone, so the opened title has replaced the search screen.
            onNode(hasSetTextAction()).assertDoesNotExist()
        }
    }

    @Test
    fun aSearchWithNoResultsShowsTheEmptyPage() {
        install(server.script())
        runApp(SplashActivity::class.java) {
            openSearch()
            search("nothing like this")
            await(text(R.string.is_empty))
        }
    }

    @Test
    fun aFailingSourceShowsItsErrorAndItsRetryCallsAgain() {
        // The script counts calls in its own variable. The first search throws, and any later one
        // returns one result. Second Try can appear only if the retry runs in the same script
        // state that counted the first call.
        install(
            """
            // @key flaky_source
            // @label 不稳番源
            // @versionCode 1
            var calls = 0;
            function search(keyword, pageKey) {
                calls++;
                if (calls == 1) throw new Error("站点暂时不可用");
                return { list: [ { id: "9", url: "u", title: "Second Try" } ] };
            }
            """.trimIndent()
        )
        runApp(SplashActivity::class.java) {
            openSearch()
            search("any")
            // A substring match, because the thrown message is shown inside longer error text.
            await("站点暂时不可用", substring = true)
            onNodeWithText(text(R.string.click_to_retry)).performClick()
            await("Second Try")
        }
    }

    /** The source's verification exception opens its page; finishing it retries the search with the result. */
    @Test
    fun aVerificationOpensTheSourcePageAndFinishingItRetries() {
        install(server.script())
        runApp(SplashActivity::class.java) {
            openSearch()
            // The keyword verify makes the test script ask for verification, as the next assertion
            // expects.
            search("verify")
            await(text(R.string.search_verification_human_required))
            onNodeWithText(text(R.string.search_verification_human_action)).performClick()
            // The verification page shows its URL as text.
            await(server.url("/site/verify.html"))
            onNodeWithText(text(R.string.search_verification_continue_action)).performClick()
            // Continuing retries the search. It finds nothing, so the empty page shows and the
            // verification prompt is gone.
            await(text(R.string.is_empty))
            onNodeWithText(server.url("/site/verify.html")).assertDoesNotExist()
            onNodeWithText(text(R.string.search_verification_human_required)).assertDoesNotExist()
        }
    }

    /** The play request's verification opens the page from the player's error; finishing it plays. */
    @Test
    fun aPlayVerificationOpensThePageAndFinishingItPlays() {
        // Rewrites playInfo to take a verified flag and to ask for the verify page when the flag
        // is not set. The replace needs the exact signature text from the test script, and it
        // changes nothing if that text differs.
        install(
            server.script().replace(
                "function playInfo(summary, line, episode) {",
                "function playInfo(summary, line, episode, verified) {\n    if (!verified) verify.need(site() + \"verify.html\");",
            )
        )
        val page = server.url("/site/verify.html")
        runApp(SplashActivity::class.java) {
            openSearch()
            search("alpha")
            await("Alpha Story")
            onNodeWithContentDescription("Alpha Story").performClick()
            await("需要验证：$page")
            // hasClickAction picks the clickable error in the player rather than any other node
            // with the same text.
            onNode(hasText("需要验证：$page") and hasClickAction()).performClick()
            await(page)
            onNodeWithText(text(R.string.search_verification_continue_action)).performClick()
            settle()
            // After continuing, both the page and the player's verification error have gone.
            onNodeWithText(page).assertDoesNotExist()
            onNode(hasText("需要验证：$page") and hasClickAction()).assertDoesNotExist()
        }
    }
}
