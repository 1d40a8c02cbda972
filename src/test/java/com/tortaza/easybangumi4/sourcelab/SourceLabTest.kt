/*
 * Exercises the source lab against scripts served by TestSourceServer under Robolectric, both
 * through its view model and through the developers settings screen. Each test installs the test
 * source, and possibly extra sources made by rewriting that script. It then waits until a view
 * model offers the expected number of sources and starts a run. While the run goes on, the test
 * pumps the main looper with its clock moving until the phase reaches REPORT or a verification
 * request appears. The assertions read per-source items, step verdicts and both reports, and the
 * server is closed after every test.
 */
package com.tortaza.easybangumi4.sourcelab

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.navigation.compose.rememberNavController
import com.google.gson.JsonParser
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.plugin.TestSourceServer
import com.tortaza.easybangumi4.plugin.source.InnerSourceMaster
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.ui.setting.SettingScreenV2
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SourceLabTest {

    /**
     * JUnit builds a fresh instance for each test method, so every test gets its own server, and
     * stop closes it afterwards.
     */
    private val server = TestSourceServer()

    @After
    fun stop() = server.close()

    /** The test source, and beside it [key] whose search reads a page the site does not have (or, for the local source's key, the built-in local source). */
    private fun install(vararg extra: String) = runBlocking {
        val controller = Inject.get<SourceController>()
        // Waiting for the first non-null bundle makes the installs below start only once the
        // controller has published a bundle.
        controller.bundle.filterNotNull().first()
        controller.install(server.script())
        // The built-in local source stays on only where a test asks for it.
        if (InnerSourceMaster.LOCAL_SOURCE_KEY !in extra) controller.setEnable(InnerSourceMaster.LOCAL_SOURCE_KEY, false)
        // Each extra key reuses the test script with its key and label replaced and its search
        // prefixed by a GET of a page the server lacks. Only that source's search fails; its other
        // functions act as test_source does. The local key is skipped here because that source is
        // built in, not installed.
        extra.filter { it != InnerSourceMaster.LOCAL_SOURCE_KEY }.forEach { key ->
            controller.install(
                server.script().replace("@key test_source", "@key $key").replace("@label 测试番源", "@label $key")
                    .replace("function search(keyword, pageKey, verification) {", "function search(keyword, pageKey, verification) { http.get(site() + \"missing.html\");"),
            )
        }
        // Blocks until the bundle lists the test source plus every extra key, for example 1 + 1 =
        // 2 sources for install("bad_search").
        controller.bundle.filterNotNull().first { it.sources().size == 1 + extra.size }
    }

    /** Runs the main looper with the clock moving (the player stand-in and the probe's limits follow it). */
    private fun idleUntil(step: Long = 200, check: () -> Boolean) {
        // The 30 s limit is wall-clock time, while idleFor moves the looper's clock by step on
        // every pass, so one wait can cover much more simulated time than real time.
        val deadline = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // The short real sleep gives work on other threads, such as HTTP calls to the server,
            // time to progress between looper passes.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        }
    }

    /**
     * Polls for any node whose text contains text as a substring, moving the looper clock by 500
     * ms and letting Compose settle on each pass. On timeout it fails with the printed semantics
     * tree, so what was on screen shows beside the missing text.
     */
    private fun SkikoComposeUiTest.await(text: String) {
        val deadline = System.currentTimeMillis() + 30_000
        while (onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "no '$text' in " + onRoot().printToString() }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            waitForIdle()
        }
    }

    /**
     * Returns the view model only once its bundle is ready and it offers exactly sources entries;
     * diagnostics picks the variant checked in diagnosticsLeavesLocalSourceOut.
     */
    private fun vm(diagnostics: Boolean = false, sources: Int) = SourceLabViewModel(diagnostics).also { vm ->
        idleUntil { vm.state.value.bundleReady && vm.state.value.available.size == sources }
    }

    /**
     * From the developers page: a run over both sources ends in the report. The source
     * whose search fails is marked fail at search, the other finds its sample; both reach the player
     * stand-in, which renders no frame, so play fails with what the probe saw.
     */
    @Test
    fun labRunEndsInReport() = runApp(SplashActivity::class.java) { activity ->
        install("bad_search")
        activity.setContent {
            // The settings screen is opened straight on its "developers" page, and a nav
            // controller is provided through LocalNavController for the screen to read.
            V2Theme { CompositionLocalProvider(LocalNavController provides rememberNavController()) { SettingScreenV2("developers") } }
        }
        await("源体检")
        // The label matches more than one node, and the second match is the one clicked.
        onAllNodesWithText("源体检")[1].performClick()
        // Waits for the header showing 2/2, which matches the two installed sources.
        await("测试源（2/2）")
        // The first node that accepts text input takes the keyword "Alpha".
        onAllNodes(hasSetTextAction())[0].performTextReplacement("Alpha")
        onNodeWithText("开始测试").performClick()
        await("返回配置")
        await("「Alpha」2 条结果")
        await("「Alpha」搜索失败")
        await("首页页签「全部」2 条内容")
        await("没有有效渲染 Surface")
        // This is an exact-text match on "失败", so three such nodes must exist for the count minus
        // one to equal two.
        assertEquals(2, onAllNodesWithText("失败").fetchSemanticsNodes().size - 1)
        onNodeWithText("返回配置").performClick()
        // Going back to the configuration brings the start button back.
        await("开始测试")
    }

    /** A search error fails that step alone; the run goes on, and both reports hold every step. */
    @Test
    fun searchFailureAndReports() {
        install("bad_search")
        val vm = vm(sources = 2)
        vm.setKeywordText("Alpha")
        // Flips whether the PLAY step belongs to this run before it starts.
        vm.toggleStep(LabStep.PLAY)
        vm.start()
        idleUntil { vm.state.value.phase == LabPhase.REPORT }
        val run = vm.state.value.run!!
        val bad = run.items.single { it.key == "bad_search" }
        val good = run.items.single { it.key == "test_source" }
        // bad_search's home step still passes, because only its search function was rewritten to
        // fetch the missing page.
        assertEquals(LabVerdict.PASS, bad.step(LabStep.HOME)!!.verdict)
        assertEquals(LabVerdict.FAIL, bad.step(LabStep.SEARCH)!!.verdict)
        // The failure is classed NETWORK because it came from the HTTP GET of a page the server
        // does not have.
        assertEquals(LabFailureKind.NETWORK, bad.step(LabStep.SEARCH)!!.failureKind)
        assertEquals(LabVerdict.PASS, good.step(LabStep.SEARCH)!!.verdict)
        assertEquals(LabSelectionRoute.SEARCH_RESULT, good.selection!!.route)
        // The good source's search passed and its sample came from a search result, yet its
        // acceptance is still INCOMPLETE.
        assertEquals(LabAcceptance.INCOMPLETE, good.acceptance)

        val markdown = run.toMarkdown()
        val json = JsonParser.parseString(run.toEvidenceJson()).asJsonObject
        run.items.forEach { item ->
            val row = markdown.lines().single { it.startsWith("| ${item.label} | ${item.key} |") }
            // Every step appears in that row as "verdict label · elapsed ms", and the row must end
            // with a "-" cell.
            item.steps.forEach { assertTrue(row, row.contains("${it.verdict.label} · ${it.elapsedMs}ms")) }
            assertTrue(row.endsWith("| - |"))
            item.steps.forEach { assertTrue(markdown.contains("- ${it.step.label}：${it.detail}")) }
            // The JSON result for the same key must list the same steps in the same order, with
            // matching verdict names.
            val steps = json.getAsJsonArray("results").map { it.asJsonObject }.single { it["key"].asString == item.key }
                .getAsJsonArray("steps").map { it.asJsonObject }
            assertEquals(item.steps.map { it.step.name to it.verdict.name }, steps.map { it["step"].asString to it["verdict"].asString })
        }
        // Exactly one JSON result per installed source.
        assertEquals(2, json.getAsJsonArray("results").size())
    }

    /** Cancel while the first source plays: the run stops there, keeps no later source and ends in the report. */
    @Test
    fun cancelStopsTheRun() {
        install("bad_search")
        val vm = vm(sources = 2)
        vm.setKeywordText("Alpha")
        vm.start()
        // A 10 ms step moves the clock finely enough to observe runningStep == PLAY before that
        // step can end.
        idleUntil(step = 10) { vm.state.value.run?.runningStep == LabStep.PLAY }
        vm.cancel()
        // Two simulated minutes let any timers left by the cancelled run fire before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120))
        val state = vm.state.value
        assertEquals(LabPhase.REPORT, state.phase)
        // No item is kept, not even the first source, which was cancelled during play.
        assertEquals(0, state.run!!.items.size)
        assertNotNull(state.run!!.finishedAt)
        // Both sources remain offered for a retry.
        assertEquals(setOf("bad_search", "test_source"), state.run!!.retrySourceKeys())
    }

    /** A search that asks for a human check waits on the verification page (clear of the system bars); done retries it. */
    @Test
    fun verificationPausesAndResumes() {
        // An activity is created and brought up before the run; the verification page is later
        // read from the latest dialog.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        install()
        val vm = vm(sources = 1)
        vm.setKeywordText("verify")
        vm.toggleStep(LabStep.PLAY)
        vm.start()
        idleUntil { vm.state.value.verificationRequest != null }
        assertEquals(LabPhase.RUNNING, vm.state.value.phase)
        // The request carries the keyword that triggered it.
        assertEquals("verify", vm.state.value.verificationRequest!!.keyword)
        val page = ShadowDialog.getLatestDialog().window!!.decorView
        val content = page.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // System-bar insets of 30 at the top and 40 at the bottom go to the dialog's content root,
        // which must pad itself by exactly those amounts.
        content.dispatchApplyWindowInsets(
            android.view.WindowInsets.Builder().setInsets(android.view.WindowInsets.Type.systemBars(), android.graphics.Insets.of(0, 30, 0, 40)).build(),
        )
        assertEquals(listOf(30, 40), listOf(content.paddingTop, content.paddingBottom))
        // The done button is found by its text on the dialog's view tree, and exactly one Button
        // must match.
        val done = ArrayList<android.view.View>().also { page.findViewsWithText(it, "完成验证", android.view.View.FIND_VIEWS_WITH_TEXT) }
        done.filterIsInstance<android.widget.Button>().single().performClick()
        idleUntil { vm.state.value.phase == LabPhase.REPORT }
        val result = vm.state.value.run!!.items.single()
        assertEquals(LabVerificationDecision.COMPLETED, result.verificationEvents.single().decision)
        assertEquals(LabVerificationRetryOutcome.SUCCEEDED, result.verificationEvents.single().retryOutcome)
        // The retried search counts as succeeded, yet only one search attempt is recorded, and its
        // status is EMPTY.
        assertEquals(LabSearchStatus.EMPTY, result.searchAttempts.single().status)
    }

    /** Diagnostics offers the user's sources without the local one, one keyword, nothing selected. */
    @Test
    fun diagnosticsLeavesLocalSourceOut() {
        // Passing the local key keeps the built-in local source enabled, so the plain lab offers
        // two sources.
        install("easybangumi_local")
        val lab = vm(sources = 2)
        val diagnostics = vm(diagnostics = true, sources = 1)
        // Sorted because only the set of keys is checked, not their order.
        assertEquals(listOf("easybangumi_local", "test_source"), lab.state.value.available.map { it.key }.sorted())
        assertEquals(listOf("test_source"), diagnostics.state.value.available.map { it.key })
        // Diagnostics starts with one keyword and no source selected.
        assertEquals(1, diagnostics.state.value.config.keywords.size)
        assertTrue(diagnostics.state.value.config.selected.isEmpty())
    }
}
