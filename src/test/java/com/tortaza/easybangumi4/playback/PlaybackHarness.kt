package com.tortaza.easybangumi4.playback

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.runSkikoComposeUiTest
import androidx.compose.ui.unit.Density
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.savedstate.read
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBindingController
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.utils.PreferenceHelperImpl
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.theme.EasyTheme
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel
import com.tortaza.easybangumi4.ui.common.MoeSnackBar
import com.tortaza.easybangumi4.v2.navigation.V2Routes
import com.tortaza.easybangumi4.v2.navigation.decodeUrl
import com.tortaza.easybangumi4.v2.navigation.toPlaybackEnterDataOrNull
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.Closeable
import java.io.File
import java.time.Duration

/**
 * The playback test site: the test source's script, and a 30-minute HLS playlist per episode
 * (three 600 s segments of one TS packet each). Episode 10's playlist answers 404 until [missingFixed].
 */
class PlaybackServer : Closeable {
    private val server = MockWebServer()
    @Volatile var missingFixed = false

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.encodedPath.orEmpty()
                return when {
                    path == "/media/10.m3u8" && !missingFixed -> MockResponse().setResponseCode(404)
                    path.startsWith("/media/") && path.endsWith(".m3u8") -> MockResponse().setBody(
                        "#EXTM3U\n#EXT-X-TARGETDURATION:600\n" + (1..3).joinToString("") { "#EXTINF:600.0,\nseg$it.ts\n" } + "#EXT-X-ENDLIST\n",
                    )
                    path.startsWith("/media/seg") -> MockResponse().setBody(okio.Buffer().write(ByteArray(188) { 0x47 }))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
    }

    fun url(path: String): String = server.url(path).toString()

    /** The requests answered so far. */
    val requestCount: Int get() = server.requestCount

    fun script(): String = File("src/test/data/playback/playback_source.js").readText().replace("__BASE__", url("/"))

    override fun close() = server.shutdown()
}

const val KEY = "playback_test"
const val ID = "1"

/** Hosts the playback route as the nav graph does, with the search and DLNA routes to arrive at. */
class PlaybackTestActivity : ComponentActivity() {
    lateinit var nav: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EasyTheme {
                nav = rememberNavController()
                CompositionLocalProvider(LocalNavController provides nav) {
                    Box {
                        NavHost(nav, "detail") {
                            composable("detail") { PlaybackDetailV2(ID, KEY, enterData) }
                            composable("search?defSearchKey={defSearchKey}&defSourceKey={defSourceKey}") { Text("search page") }
                            composable(V2Routes.SETTING) { Text("setting page ${it.arguments?.read { getStringOrNull("router") }}") }
                            composable(V2Routes.DLNA) {
                                val enter = decodeUrl(it.arguments?.read { getStringOrNull("enter_data") })?.toPlaybackEnterDataOrNull()
                                Text("dlna page ${enter?.episodeId} ${enter?.adviceProgress}")
                            }
                        }
                        MoeSnackBar(Modifier.align(Alignment.BottomCenter))
                    }
                }
            }
        }
    }

    private val owner get() = nav.getBackStackEntry("detail")
    val detailedVM get() = ViewModelProvider.create(owner)["detailed:$KEY/$ID", DetailedViewModel::class]
    val playVM get() = ViewModelProvider.create(owner)["play:$KEY/$ID", CartoonPlayViewModel::class]
    val playingVM get() = ViewModelProvider.create(owner)["playing:$KEY/$ID", CartoonPlayingViewModel::class]
    val danmakuVM get() = ViewModelProvider.create(owner)["danmaku:$KEY/$ID", DanmakuPlaybackViewModel::class]

    companion object {
        var enterData: CartoonPlayViewModel.EnterData? = null
    }
}

/** Installs the test source over [server] and makes it the app's source system. */
fun installTestSource(server: PlaybackServer) {
    val okhttp = OkhttpHelperImpl(APP.instance)
    val controller = SourceController(APP.instance, okhttp) { PreferenceHelperImpl(APP.instance, it) }.also { it.init() }
    runBlocking {
        controller.install(server.script())
        withTimeout(10_000) { controller.bundle.filterNotNull().first { it.source(KEY) != null } }
    }
    Inject.addSingletonFactory<OkhttpHelperImpl> { okhttp }
    Inject.addSingletonFactory<SourceController> { controller }
}

/** A loose video of the local library bound to episode [order] of the test title. */
fun bindEpisodeFile(order: Int): File {
    val file = File(Inject.get<CartoonLocalController>().root, "ep$order.mp4").apply { writeBytes(ByteArray(1024)) }
    Inject.get<CartoonLocalController>().scan()
    Inject.get<CartoonEpisodeBindingController>().bind(
        CartoonEpisodeBinding(ID, KEY, order, "第${order}集", CartoonEpisodeBinding.TARGET_FLAT, flatFileName = file.name),
    )
    return file
}

/** Starts the playback route; [block] gets the activity and may destroy it through [destroy]. */
@OptIn(ExperimentalTestApi::class)
fun runPlayback(
    enterData: CartoonPlayViewModel.EnterData? = null,
    block: suspend SkikoComposeUiTest.(activity: PlaybackTestActivity, destroy: () -> Unit) -> Unit,
) {
    PlaybackTestActivity.enterData = enterData
    // Navigation's lifecycle check asks Dispatchers.Main (Android's looper) from the AWT thread and
    // blocks; the check is off, as the activity's own registry is.
    runCatching {
        Class.forName("androidx.lifecycle.MainDispatcherChecker").getDeclaredField("isMainDispatcherAvailable")
            .apply { isAccessible = true }.setBoolean(null, false)
    }
    val controller = Robolectric.buildActivity(PlaybackTestActivity::class.java).setup()
    runSkikoComposeUiTest(Size(720f, 1520f), Density(2f)) {
        setContent { controller.get().Window() }
        settle()
        block(controller.get()) { controller.pause().stop().destroy() }
    }
}

/** Settles until [check] holds, failing after [timeoutMs] of real time. */
@OptIn(ExperimentalTestApi::class)
fun SkikoComposeUiTest.awaitThat(message: String, timeoutMs: Long = 10_000, check: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!check()) {
        if (System.currentTimeMillis() > end) fail("timed out: $message")
        settle()
        Thread.sleep(20)
    }
}

/** Lets [millis] of the player's clock pass. */
@OptIn(ExperimentalTestApi::class)
fun SkikoComposeUiTest.play(millis: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    settle()
}
