/*
 * Tests DLNA casting from the app's DLNA screen against TestRenderer instances on loopback.
 * renderer starts one and sets the upnp.ssdp.port system property to its SSDP port, which is how
 * the app's device search reaches it; stop closes every renderer and clears the property. openDlna
 * installs the playback test source, builds the nav graph and navigates to the DLNA route with an
 * entry 90 s into episode 2. The tests click through the screen, then check both the texts it
 * shows and the AVTransport commands each renderer recorded.
 */
package com.tortaza.easybangumi4.dlna

import androidx.activity.compose.setContent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.navigationDlna
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.easybangumi4.theme.EasyTheme
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.v2.navigation.V2NavGraph
import com.tortaza.easybangumi4.v2.navigation.V2Routes
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DlnaTest {

    /**
     * Every renderer a test starts is listed here so that stop can close it even after a failure.
     */
    private val renderers = mutableListOf<TestRenderer>()

    /** A renderer on loopback, the one the app's search finds. */
    private fun renderer() = TestRenderer().also {
        renderers += it
        // A later renderer call overwrites this property, and the retry test relies on that.
        System.setProperty("upnp.ssdp.port", it.ssdpPort.toString())
    }

    @After
    fun stop() {
        renderers.forEach { it.close() }
        System.clearProperty("upnp.ssdp.port")
    }

    private fun text(id: Int) = APP.instance.getString(id)

    /** From the second episode, 90 s in: what the playback page's cast button hands over. */
    private val enter = CartoonPlayViewModel.EnterData("main", "线路一", 0, "2", "第2集", 2, 1, 90_000L)

    /** The app's nav graph showing the DLNA route for title a1 of [source] (the playback test source unless told). */
    private fun SkikoComposeUiTest.openDlna(activity: SplashActivity, source: String = "playback_test") {
        // The source is installed only after the controller's bundle is available, with __BASE__
        // replaced so that its media URLs point at the loopback site path.
        if (source == "playback_test") runBlocking {
            val controller = Inject.get<SourceController>()
            controller.bundle.filterNotNull().first()
            controller.install(File("src/test/data/playback/playback_source.js").readText().replace("__BASE__", "http://127.0.0.1/site/"))
        }
        lateinit var nav: NavHostController
        // nav is assigned during composition, so settle must run before it is used.
        activity.setContent { EasyTheme { nav = rememberNavController().also { V2NavGraph(it, V2Routes.MAIN) } } }
        settle()
        nav.navigationDlna("a1", source, enter)
        settle()
    }

    /**
     * Polls against a 15 s deadline, settling the UI between checks; on timeout the failure
     * message includes the whole semantics tree.
     */
    private fun SkikoComposeUiTest.await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "no $what in " + onRoot().printToString() }
            Thread.sleep(50)
            settle()
        }
    }

    private fun SkikoComposeUiTest.await(text: String) =
        await("'$text'") { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Only commands recorded after index after are considered, and the latest match is returned,
     * so a repeated action can be awaited separately.
     */
    private fun SkikoComposeUiTest.awaitCommand(renderer: TestRenderer, name: String, after: Int = 0): TestRenderer.Command {
        await("command $name") { renderer.commands.drop(after).any { it.name == name } }
        return renderer.commands.drop(after).last { it.name == name }
    }

    /** Casting the episode to a listed renderer from the entry's position; play, pause and stop reach it and its events show. */
    @Test
    fun castSendsUrlAndPositionAndTheRendererFollowsTheControls() = runApp(SplashActivity::class.java) { activity ->
        val tv = renderer()
        openDlna(activity)
        await(tv.name)
        onNodeWithText(tv.name).performClick()
        // The entry's 90_000 ms becomes the seek target 0:01:30.
        awaitCommand(tv, "Seek").let { assertEquals("0:01:30", it.args["Target"]) }
        assertEquals("http://127.0.0.1/site/media/2.m3u8", tv.commands.last { it.name == "SetAVTransportURI" }.args["CurrentURI"])
        await("播放中")

        onNodeWithText(text(R.string.pause)).performClick()
        awaitCommand(tv, "Pause")
        await("已暂停")
        // The count is taken after Pause, so the next Play is not confused with the Play that
        // started the cast.
        val played = tv.commands.size
        onNodeWithText(text(R.string.play)).performClick()
        awaitCommand(tv, "Play", played)
        await("播放中")
        onNodeWithText(text(R.string.stop)).performClick()
        awaitCommand(tv, "Stop", played)
        await("已停止")

        // Another episode is cast from its start.
        val sent = tv.commands.size
        // A newly chosen episode starts from 0, so no Seek should follow.
        onNodeWithText("第3集").performClick()
        awaitCommand(tv, "Play", sent)
        val cast = tv.commands.drop(sent)
        assertEquals("http://127.0.0.1/site/media/3.m3u8", cast.last { it.name == "SetAVTransportURI" }.args["CurrentURI"])
        assertTrue(cast.none { it.name == "Seek" })
    }

    /** A renderer that is gone fails the command with its error; retry finds it again and casts anew. */
    @Test
    fun aRendererThatDisappearsShowsTheErrorAndRetryCastsAgain() = runApp(SplashActivity::class.java) { activity ->
        val tv = renderer()
        openDlna(activity)
        await(tv.name)
        onNodeWithText(tv.name).performClick()
        await("播放中")
        // Closing the renderer makes the next command fail, and the screen then shows Pause 失败.
        tv.close()
        onNodeWithText(text(R.string.pause)).performClick()
        await("the error") { onAllNodesWithText("Pause 失败", substring = true).fetchSemanticsNodes().isNotEmpty() }

        // The new renderer takes over the SSDP port property, so retry discovers it and casts
        // again from 90 s.
        val back = renderer()
        onNodeWithText("重试").performClick()
        awaitCommand(back, "Seek").let { assertEquals("0:01:30", it.args["Target"]) }
        assertEquals("http://127.0.0.1/site/media/2.m3u8", back.commands.last { it.name == "SetAVTransportURI" }.args["CurrentURI"])
        await("播放中")
    }

    /** The local source has nothing to cast: the screen says so and searches no renderer. */
    @Test
    fun theLocalSourceIsRefused() = runApp(SplashActivity::class.java) { activity ->
        openDlna(activity, source = "easybangumi_local")
        await(text(R.string.local_cant_dlna))
        assertTrue(onAllNodesWithText(text(R.string.please_choose_device)).fetchSemanticsNodes().isEmpty())
    }
}
