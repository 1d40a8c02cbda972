/*
 * Tests the source manager, the source config page, the repository flow and pushing code. All run
 * against TestSourceServer, whose scripts and indexes the tests install. Some tests run the whole
 * app from SplashActivity and reach pages through the More tab; others set a single page as the
 * activity content with Pages. Installs and bundle updates arrive asynchronously, so await polls
 * the semantics tree, and the flow helpers wait with timeouts on SourceController's bundle and
 * configSources. Key comparisons drop the built-in local source, so only installed sources count.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.plugin.TestSourceServer
import com.tortaza.easybangumi4.plugin.source.InnerSourceMaster
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.utils.PreferenceHelperImpl
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.easybangumi4.ui.source_manage.source.SourceViewModel
import org.burnoutcrew.reorderable.ItemPosition
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SourceScreensTest {

    /**
     * A server per test instance, closed by stop after each test.
     */
    private val server = TestSourceServer()

    @After
    fun stop() = server.close()

    /** One source page alone in the app's window: "manager", or the config page of a source key. */
    @Composable
    private fun Pages(page: String) = V2Theme {
        // A fresh NavController lets pages that read LocalNavController be shown outside the app's
        // navigation.
        CompositionLocalProvider(LocalNavController provides rememberNavController()) {
            when (page) {
                "manager" -> SourceManagerV2(0)
                else -> SourceConfigV2(page)
            }
        }
    }

    /**
     * Polls every 50 ms for up to 15 s, settling between polls. On timeout the failure message
     * carries the printed semantics tree. With substring set, part of a node's text is enough.
     */
    private fun SkikoComposeUiTest.await(text: String, substring: Boolean = false) {
        val deadline = System.currentTimeMillis() + 15_000
        while (onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "no node with text '$text' in " + onRoot().printToString() }
            Thread.sleep(50)
            settle()
        }
    }

    private fun controller() = Inject.get<SourceController>()

    private fun installTestSource() = runBlocking {
        // Waits for the first loaded bundle before installing, so the install meets a controller
        // that has finished loading.
        controller().bundle.filterNotNull().first()
        controller().install(server.script())
    }

    private fun text(id: Int) = APP.instance.getString(id)

    /** From the shell: past the onboarding, the More tab's row [title] (a section may share its title). */
    private fun SkikoComposeUiTest.openFromMore(title: Int) {
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
        onNodeWithText(text(R.string.more)).performClick()
        settle()
        // Takes the last matching node, so a row placed after a section of the same title is the
        // one clicked.
        onAllNodesWithText(text(title)).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        settle()
    }

    /**
     * From the running app: More opens the source manager; a repository added by URL lists
     * its entries and warnings; one installs and shows in the installed tab, and a tap opens its config.
     */
    @Test
    fun repositoryEntryInstallsIntoInstalledTab() = runApp(SplashActivity::class.java) {
        openFromMore(R.string.source_manage)
        onNodeWithText("番源仓库").performClick()
        settle()
        onNodeWithContentDescription("添加仓库").performClick()
        settle()
        onAllNodes(hasSetTextAction())[0].performTextInput(server.indexUrl)
        onNodeWithText("添加").performClick()
        settle()
        onNodeWithText("完成").performClick()
        await("测试番源")
        await("第 3 行 不是 JSON 对象", substring = true)
        await("坏番源")

        // The second "安装" belongs to the broken source, whose failure dialog must be dismissed
        // before the first entry installs.
        onAllNodesWithText("安装")[1].performClick()
        await("安装失败：番源 坏番源 加载失败", substring = true)
        onNodeWithText("确定").performClick()
        settle()
        onAllNodesWithText("安装")[0].performClick()
        await("测试番源 已安装")
        onNodeWithText("完成").performClick()
        settle()

        onAllNodesWithText("已安装")[0].performClick()
        await("test_source · 1.0")
        // After the local source key is removed, only the installed source remains in the bundle.
        assertEquals(listOf("test_source"), controller().bundle.value!!.sources().map { it.key } - InnerSourceMaster.LOCAL_SOURCE_KEY)
        onNodeWithText("test_source · 1.0").performClick()
        await(text(R.string.source_config_need_reboot))
        await("线路名")
    }

    /** A malformed index is rejected with its message in the repositories tab. */
    @Test
    fun malformedIndexShowsItsError() = runApp(SplashActivity::class.java) { activity ->
        Inject.get<com.tortaza.easybangumi4.plugin.source.repository.RepositoryController>().addRepository(server.badIndexUrl)
        activity.setContent { Pages("manager") }
        settle()
        onNodeWithText("番源仓库").performClick()
        await("仓库索引格式错误", substring = true)
    }

    /** Disable from the list; the config page shows, changes and keeps each preference. */
    @Test
    fun disableAndConfigureAreKept() = runApp(SplashActivity::class.java) { activity ->
        installTestSource()
        activity.setContent { Pages("test_source") }
        await(APP.instance.getString(R.string.source_config_need_reboot))
        onNodeWithText("显示简介").performClick()
        onNodeWithText("线路名").performClick()
        settle()
        onNodeWithText("线路二").performClick()
        settle()
        onNodeWithText("站点地址").performClick()
        settle()
        onNodeWithText(APP.instance.getString(R.string.default_value)).performClick()
        onNodeWithText(APP.instance.getString(R.string.confirm)).performClick()
        settle()

        val prefs = PreferenceHelperImpl(APP.instance, "test_source")
        // Read through a new helper keyed by the source. The toggle stored "false", the list
        // stored its chosen label, and choosing the default value stored the server's "/site/"
        // URL.
        assertEquals("false", prefs.get("intro", ""))
        assertEquals("线路二", prefs.get("line", ""))
        assertEquals(server.url("/site/"), prefs.get("site", ""))

        // Back to the list: turning the source off takes it out of the bundle, and a restart keeps it off.
        activity.setContent { Pages("manager") }
        await("test_source · 1.0")
        // The first toggleable node is the installed source's enable switch.
        onAllNodes(androidx.compose.ui.test.isToggleable())[0].performClick()
        settle()
        runBlocking { withTimeout(5_000) { controller().bundle.filterNotNull().first { b -> b.sources().all { it.key == InnerSourceMaster.LOCAL_SOURCE_KEY } } } }
        // A second controller built from scratch stands in for a restart. The source is still
        // listed there, but its stored config keeps it disabled.
        val restarted = SourceController(APP.instance, OkhttpHelperImpl(APP.instance)) { PreferenceHelperImpl(APP.instance, it) }.also { it.init() }
        val bundle = runBlocking { withTimeout(10_000) { restarted.bundle.filterNotNull().first() } }
        assertFalse(bundle.configSource("test_source")!!.config.enable)
    }

    private fun awaitOrder(vararg keys: String) = runBlocking {
        // Matches only when the non-local keys equal the given order exactly, so an extra or
        // missing source also waits until the timeout.
        withTimeout(5_000) { controller().configSources.filterNotNull().first { list -> list.map { it.key } - InnerSourceMaster.LOCAL_SOURCE_KEY == keys.toList() } }
    }

    /** The installed list's drag callbacks (SourceReorderCallback) move a source below the next; the order is kept. */
    @Test
    fun dragCallbacksReorder() {
        installTestSource()
        // The second source is the same script with its key and label metadata swapped.
        runBlocking { controller().install(server.script().replace("@key test_source", "@key second").replace("@label 测试番源", "@label 第二")) }
        awaitOrder("test_source", "second")
        val vm = SourceViewModel()
        val deadline = System.currentTimeMillis() + 10_000
        // Runs the main looper until the view model has seen both installed sources.
        while (vm.sources.value?.count { it.key != InnerSourceMaster.LOCAL_SOURCE_KEY } != 2) {
            check(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
        }
        SourceReorderCallback(vm, 0).invoke(ItemPosition(0, "test_source"), ItemPosition(1, "second"))
        // The first callback reorders the view model's list at once. The controller's order is
        // only awaited after the second call.
        assertEquals(listOf("second", "test_source"), vm.sources.value!!.map { it.key } - InnerSourceMaster.LOCAL_SOURCE_KEY)
        SourceReorderCallback(vm, 1).invoke(0, 1)
        awaitOrder("second", "test_source")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A source pushed from code is added; code that fails to load is refused with its message. */
    @Test
    fun pushFromCode() = runApp(SplashActivity::class.java) {
        openFromMore(R.string.extension_push)
        onNodeWithText(APP.instance.getString(R.string.js_code)).performClick()
        settle()
        // The broken script is refused with its load error; that dialog must be dismissed before
        // the good script replaces the text.
        onAllNodes(hasSetTextAction())[0].performTextInput(server.script("broken.js"))
        onAllNodesWithText(APP.instance.getString(R.string.js_extension_push))[1].performClick()
        await("添加失败：番源 坏番源 加载失败", substring = true)
        onNodeWithText(APP.instance.getString(R.string.confirm)).performClick()
        settle()

        onAllNodes(hasSetTextAction())[0].performTextReplacement(server.script())
        onAllNodesWithText(APP.instance.getString(R.string.js_extension_push))[1].performClick()
        await("已添加番源：测试番源")
        // The pushed script's label reaches the controller's bundle under its key.
        assertEquals("测试番源", controller().bundle.value!!.source("test_source")!!.label)
    }
}
