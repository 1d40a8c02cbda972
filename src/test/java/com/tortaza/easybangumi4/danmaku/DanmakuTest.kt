/*
 * Tests danmaku matching, binding storage, offsets, file loading, display rules and the renderer
 * clock against a DanDanPlayServer that answers from danmakuCatalog. The catalog's episode ids are
 * the show id followed by a four-digit episode number, for example 1001_0002, and each comment's
 * parameter string starts with its time in seconds. Each test gets a fresh server in start, and
 * startDanmakuServer points the danmaku base URL preference at it, so every
 * DanmakuPlaybackViewModel created afterwards searches and loads from it. Asynchronous results are
 * read through the await extension, and the server's request log lets tests count searches or
 * prove that nothing was sent.
 */
package com.tortaza.easybangumi4.danmaku

import android.os.Looper
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.ui.cartoon_play.DfmDanmakuRenderer
import com.tortaza.inject.core.Inject
import dandanplay.server.DanDanPlayServer
import dandanplay.server.DanDanPlayServer.Anime
import dandanplay.server.DanDanPlayServer.Comment
import dandanplay.server.DanDanPlayServer.Episode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The comment catalog the stand-in server answers from, signed with the module's placeholder credentials. */
val danmakuCatalog = DanDanPlayServer.Catalog(
    listOf(
        Anime(1001, "间谍过家家", (1..3).map { n ->
            Episode(1001_0000L + n, "第${n}话", listOf(Comment(n * 10L, "1.5,1,16777215,u1", "第${n}话开始"), Comment(n * 10L + 1, "20,5,255,u2", "剧透警告")))
        }),
        Anime(1002, "间谍过家家 剧场版", listOf(Episode(1002_0001, "剧场版", listOf(Comment(99, "3,1,0,u3", "剧场版"))))),
        Anime(3001, "Alpha Story", (1..4).map { n -> Episode(3001_0000L + n, "Episode $n", (1..n + 1).map { Comment(300L * n + it, "${it * 5},1,0,u5", "alpha $n-$it") }) }),
        Anime(2001, "葬送的芙莉莲", (1..4).map { n -> Episode(2001_0000L + n, "第${n}话", listOf(Comment(200L + n, "2,1,0,u4", "芙莉莲$n"))) }),
    ),
)

/**
 * Builds a server signed with the app's injected credentials, so its signature check accepts the
 * app's requests, and sets the base URL preference to the server's address; callers must close the
 * returned server.
 */
fun startDanmakuServer(): DanDanPlayServer {
    val credentials = Inject.get<DanDanPlayCredentials>()
    return DanDanPlayServer(danmakuCatalog, credentials.appId, credentials.appSecret).also {
        Inject.get<DanmakuPreferences>().dandanplayBaseUrl.set(it.baseUrl)
    }
}

/**
 * Runs under Robolectric, with one server opened before each test and closed after it.
 */
@RunWith(RobolectricTestRunner::class)
class DanmakuTest {

    /**
     * Tests that switch to another server point the preference back at this one's baseUrl.
     */
    private lateinit var server: DanDanPlayServer

    @Before
    fun start() {
        server = startDanmakuServer()
    }

    @After
    fun stop() = server.close()

    /**
     * Builds the context the view model matches from: the key embeds the cartoon id and the
     * position, and the local title is position + 1, so position 1 is 第2集 and maps to the show's
     * second episode.
     */
    private fun episode(title: String, position: Int, cartoonId: String = "c1") = DanmakuEpisodeContext(
        key = DanmakuPlaybackKey(cartoonId, "src", "line", "e$position"),
        bangumi = DanmakuBangumiContext(cartoonId, "src", title),
        episodeTitle = "第${position + 1}集",
        sortedEpisodePosition = position,
    )

    /**
     * Polls for up to 10 s: idling the main looper runs posted work, then pick is applied to the
     * current state. The first non-null value is returned, and a timeout fails with the last state
     * in the message.
     */
    private fun <T> DanmakuPlaybackViewModel.await(pick: (DanmakuPlaybackState) -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            pick(state.value)?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out in ${state.value}")
            Thread.sleep(10)
        }
    }

    private fun DanmakuPlaybackViewModel.matched() = await { it.status as? DanmakuPlaybackStatus.Matched }

    /**
     * Counts only anime searches, so episode and comment fetches leave the totals unchanged.
     */
    private fun searches() = server.requests.count { it == "/api/v2/search/anime" }

    /** The title is searched, the exact show chosen, the episode matched by position and bound; a second play uses the binding. */
    @Test
    fun automaticMatchThenStoredBinding() {
        val first = DanmakuPlaybackViewModel()
        first.onEpisode(episode("间谍过家家", 0))
        first.onEpisode(episode("间谍过家家", 1)) // the first request goes stale
        // Only the newer episode's match survives: position 1 gives the second episode, whose
        // comments at 1.5 s and 20 s arrive as 1500 and 20_000 ms.
        val matched = first.matched()
        assertEquals(1001_0002L, matched.binding.episodeId)
        assertEquals(DanmakuMatchOrigin.AUTOMATIC, matched.binding.origin)
        assertEquals(listOf("第2话开始", "剧透警告"), matched.comments.map { it.text })
        assertEquals(listOf(1500L, 20_000L), matched.comments.map { it.timeMillis })
        // The search count is taken here so the second view model can be shown to reuse the stored
        // binding without searching.
        val searched = searches()

        val second = DanmakuPlaybackViewModel()
        second.onEpisode(episode("间谍过家家", 1))
        assertEquals(matched.binding, second.matched().binding)
        assertEquals(searched, searches())
    }

    /** A manual match overrides the binding, and later episodes follow its episode offset. */
    @Test
    fun manualMatchOverrides() {
        val vm = DanmakuPlaybackViewModel()
        vm.onEpisode(episode("间谍过家家", 0))
        // An automatic match comes first, on position 0, so manual match has a bound show to open
        // on.
        assertEquals(1001_0001L, vm.matched().binding.episodeId)

        vm.beginManualMatch()
        assertEquals(1001_0001L, vm.state.value.manualMatch?.selectedEpisode?.id) // opens on the bound show's episodes
        vm.showBangumiSelection()
        vm.updateManualQuery("芙莉莲")
        vm.searchManualMatch()
        val found = vm.await { s -> s.manualMatch?.takeIf { !it.isLoading }?.results }
        assertEquals(listOf("葬送的芙莉莲"), found.map { it.title })
        vm.selectManualBangumi(found.single())
        val episodes = vm.await { s -> s.manualMatch?.episodes?.takeIf { it.isNotEmpty() } }
        // episodes[1] is the show's second episode, 2001_0002, chosen for local position 0, which
        // sets an episode offset of +1.
        vm.selectManualEpisode(episodes[1])
        val manual = vm.await { s -> (s.status as? DanmakuPlaybackStatus.Matched)?.takeIf { it.binding.episodeId == 2001_0002L } }
        assertEquals(DanmakuMatchOrigin.MANUAL, manual.binding.origin)
        assertEquals(listOf("芙莉莲2"), manual.comments.map { it.text })
        assertNull(vm.state.value.manualMatch)

        vm.onEpisode(episode("间谍过家家", 1))
        // With that offset, local position 1 maps to the third episode, 2001_0003.
        assertEquals(2001_0003L, vm.await { s -> (s.status as? DanmakuPlaybackStatus.Matched)?.takeIf { it.binding.episodeId != 2001_0002L } }.binding.episodeId)

        // A fresh view model on position 0 gets the manual binding back from storage.
        val replay = DanmakuPlaybackViewModel()
        replay.onEpisode(episode("间谍过家家", 0))
        assertEquals(manual.binding, replay.matched().binding)
    }

    /** ±1 s moves the binding's offset (kept for the next play) and the renderer's comment times with it. */
    @Test
    fun offsetShiftsCommentTimes() {
        val vm = DanmakuPlaybackViewModel()
        vm.onEpisode(episode("间谍过家家", 0))
        vm.matched()
        // Two delays and one advance leave a net offset of +1000 ms.
        vm.delayOneSecond()
        vm.delayOneSecond()
        vm.advanceOneSecond()
        val shifted = vm.matched()
        assertEquals(1000L, shifted.binding.timeOffsetMillis)

        val renderer = DfmDanmakuRenderer()
        val view = renderer.getOrCreateView(APP.instance, 0L, isPlaying = false)
        renderer.setComments(shifted.comments, shifted.binding.timeOffsetMillis, 0L)
        fun visibleAt(ms: Long) = view.also { renderer.seekTo(ms) }.getCurrentVisibleDanmakus().getCollection().map { it.text.toString() }
        // With +1 s the first comment, at 1.5 s, is due at 2.5 s, so it is hidden at 2.0 s and
        // shown at 2.5 s.
        assertEquals(emptyList<String>(), visibleAt(2000))
        assertEquals(listOf("第1话开始"), visibleAt(2500))

        // The offset is stored with the binding, so a new view model sees 1000 ms; resetOffset
        // then sets it back to 0.
        val replay = DanmakuPlaybackViewModel()
        replay.onEpisode(episode("间谍过家家", 0))
        assertEquals(1000L, replay.await { s -> (s.status as? DanmakuPlaybackStatus.Matched)?.binding }.timeOffsetMillis)
        vm.resetOffset()
        assertEquals(0L, vm.matched().binding.timeOffsetMillis)
    }

    /** A comment file (XML of <d p="time,mode,size,color,...">) shows in place of the source's comments. */
    @Test
    fun commentsFromAFile() {
        val vm = DanmakuPlaybackViewModel()
        vm.onEpisode(episode("间谍过家家", 0))
        vm.matched()
        val file = java.io.File.createTempFile("danmaku", ".xml").apply {
            // The first <d> carries time 12.5 s, mode 1, color 16711680, user abc and id 7; the
            // second has a malformed p and must be skipped.
            writeText("""<?xml version="1.0" encoding="UTF-8"?><i><d p="12.5,1,25,16711680,0,0,abc,7">来自文件</d><d p="x">坏行</d></i>""")
        }
        vm.loadFromFile(android.net.Uri.fromFile(file))
        val loaded = vm.await { s -> (s.status as? DanmakuPlaybackStatus.Matched)?.takeIf { it.binding.origin == DanmakuMatchOrigin.LOCAL_FILE } }
        // Only the well-formed line survives: 12.5 s becomes 12_500 ms, 16711680 equals 0xFF0000,
        // and the source id is empty.
        assertEquals(listOf(DanmakuComment(7, 12_500, 1, 0xFF0000, "abc", "来自文件", "")), loaded.comments)
        file.delete()
    }

    /** A title that finds nothing ends unmatched, and the manual match opens on that title. */
    @Test
    fun noMatchOffersManualMatch() {
        val vm = DanmakuPlaybackViewModel()
        vm.onEpisode(episode("完全不存在的番剧 (TV)", 0))
        vm.await { it.status as? DanmakuPlaybackStatus.Unmatched }
        assertEquals(2, searches()) // as given, then without the bracketed part
        // Manual match opens with the original title as its query, brackets included.
        vm.beginManualMatch()
        assertEquals("完全不存在的番剧 (TV)", vm.state.value.manualMatch?.query)

        // Past the shows, an episode position the show doesn't have is unmatched too.
        val late = DanmakuPlaybackViewModel()
        // A different cartoon id gives a separate playback key; the show has only three episodes,
        // so position 7 has nothing to match.
        late.onEpisode(episode("间谍过家家", 7, cartoonId = "c2"))
        late.await { it.status as? DanmakuPlaybackStatus.Unmatched }
    }

    /** A server that can't be reached (or refuses the signature) leaves the status unavailable; retry loads once it answers. */
    @Test
    fun serverErrorThenRetry() {
        val preferences = Inject.get<DanmakuPreferences>()
        // The server is closed right away, which leaves an address with nothing listening on it,
        // so loading ends Unavailable.
        val closed = DanDanPlayServer(danmakuCatalog, "id", "secret").also { it.close() }
        preferences.dandanplayBaseUrl.set(closed.baseUrl)
        val vm = DanmakuPlaybackViewModel()
        vm.onEpisode(episode("间谍过家家", 2))
        vm.await { it.status as? DanmakuPlaybackStatus.Unavailable }

        // A server with other credentials rejects the signature; the status message must mention
        // 403, and a non-empty request log shows the request did arrive.
        DanDanPlayServer(danmakuCatalog, "other-app", "other-secret").use { strange ->
            preferences.dandanplayBaseUrl.set(strange.baseUrl)
            vm.retry()
            val refused = vm.await { s -> (s.status as? DanmakuPlaybackStatus.Unavailable)?.takeIf { "403" in it.message } }
            assertTrue(refused.message, strange.requests.isNotEmpty())
        }

        preferences.dandanplayBaseUrl.set(server.baseUrl)
        vm.retry()
        // Back on the test's server, retry matches position 2 to the third episode, 1001_0003.
        assertEquals(1001_0003L, vm.matched().binding.episodeId)
    }

    /** With every danmaku source turned off nothing is requested. */
    @Test
    fun disabledSourcesRequestNothing() {
        // With every source id cleared, the status becomes Unavailable and the server's request
        // log stays empty.
        Inject.get<DanmakuPreferences>().enabledSourceIds.set(emptySet())
        val vm = DanmakuPlaybackViewModel()
        vm.onEpisode(episode("间谍过家家", 0))
        vm.await { it.status as? DanmakuPlaybackStatus.Unavailable }
        assertTrue(server.requests.isEmpty())
    }

    /** Block rules (text and regex) hide what they match, as does turning danmaku off or a type. */
    @Test
    fun blockRulesHideMatchingComments() {
        fun comment(id: Long, ms: Long, text: String, mode: Int = DanmakuComment.MODE_SCROLL) =
            DanmakuComment(id, ms, mode, 0xFFFFFF, "u", text, DanDanPlaySource.ID)
        // Three scrolling comments and one top comment all start at 1 s, so all four are visible
        // at 1.5 s.
        val comments = listOf(comment(1, 1000, "前方剧透"), comment(2, 1000, "草草草"), comment(3, 1000, "好看"), comment(4, 1000, "顶部", DanmakuComment.MODE_TOP))
        val renderer = DfmDanmakuRenderer()
        val view = renderer.getOrCreateView(APP.instance, 1500L, isPlaying = false)
        renderer.setComments(comments, 0L, 1500L)
        fun visible() = view.getCurrentVisibleDanmakus().getCollection().map { it.text.toString() }.sorted()
        assertEquals(4, visible().size)

        // The text rule hides 前方剧透 and the regex hides 草草草; the invalid pattern [broken must not
        // stop the other rules from applying.
        val rules = DanmakuDisplayConfig(blockedTextRules = setOf("剧透"), blockedRegexRules = setOf("^草+$", "[broken"))
        renderer.setDisplayConfig(rules, 1500L)
        assertEquals(listOf("好看", "顶部"), visible())
        // Hiding the top type also removes 顶部; turning block rules off brings all four back;
        // turning danmaku off hides everything.
        renderer.setDisplayConfig(rules.copy(showTop = false), 1500L)
        assertEquals(listOf("好看"), visible())
        renderer.setDisplayConfig(rules.copy(blockRulesEnabled = false), 1500L)
        assertEquals(4, visible().size)
        renderer.setDisplayConfig(rules.copy(enabled = false), 1500L)
        assertEquals(emptyList<String>(), visible())
    }

    /** The renderer's clock follows the player: it runs while playing, and a drift or a seek moves it to the player's position. */
    @Test
    fun rendererKeepsStepWithThePlayer() {
        val renderer = DfmDanmakuRenderer()
        val view = renderer.getOrCreateView(APP.instance, 10_000L, isPlaying = true)
        // 100 ms pass on the main looper while playing, and the sync then sets the clock to the
        // player's 10_100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        renderer.synchronizePlaybackTimeline(10_100L, 1f, isPlaying = true)
        assertEquals(10_100L, view.getCurrentTime())
        // Pausing at 10_900 ms moves the clock there, and a further 500 ms of idling leaves it
        // unchanged because playback is paused.
        renderer.synchronizePlaybackTimeline(10_900L, 2f, isPlaying = false)
        assertEquals(10_900L, view.getCurrentTime())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(10_900L, view.getCurrentTime())
        // A discontinuity moves the clock straight to 60_000 ms.
        renderer.synchronizePlaybackTimeline(60_000L, 1f, isPlaying = false, discontinuity = true)
        assertEquals(60_000L, view.getCurrentTime())
    }

    /** The show the title names wins over longer titles that hold it; several unrelated finds match nothing. */
    @Test
    fun matchPolicyChoosesTheShow() {
        fun show(id: Long, title: String) = DanmakuBangumi("d", id, title)
        val spy = listOf(show(2, "间谍过家家 剧场版"), show(1, "间谍 过家家"))
        // The show whose title equals the search title apart from a space wins over the longer
        // title that contains it.
        assertEquals(1L, DanmakuMatchPolicy.pick("间谍过家家", spy)?.id)
        assertEquals(2L, DanmakuMatchPolicy.pick("剧场版", listOf(show(2, "间谍过家家 剧场版"))) ?.id)
        assertEquals(3L, DanmakuMatchPolicy.pick("芙莉莲", listOf(show(3, "葬送的芙莉莲"), show(4, "葬送的芙莉莲 第二季")))?.id)
        // When the results include an unrelated show, nothing is picked.
        assertNull(DanmakuMatchPolicy.pick("芙莉莲", listOf(show(3, "葬送的芙莉莲"), show(5, "别的番"))))
        val episodes = (1..3L).map { DanmakuEpisode(it, "第${it}话", 1, "x") }
        val request = DanmakuEpisodeMatchRequest(1)
        // Position 1 matches the second episode; an offset of -1 moves it to the first, and +5
        // runs past the three episodes, giving no match.
        assertEquals(2L, DanmakuMatchPolicy.matchEpisode(request, episodes).matchedEpisodeOrNull()?.id)
        assertEquals(1L, DanmakuMatchPolicy.matchEpisodeWithOffset(request, episodes, -1).matchedEpisodeOrNull()?.id)
        assertNull(DanmakuMatchPolicy.matchEpisodeWithOffset(request, episodes, 5).matchedEpisodeOrNull())
    }
}
