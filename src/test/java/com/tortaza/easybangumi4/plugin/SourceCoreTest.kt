package com.tortaza.easybangumi4.plugin

import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.source.InnerSourceMaster
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.SourceModule
import com.tortaza.inject.core.Inject
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.easybangumi4.plugin.source.push.SourcePushController
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryController
import com.tortaza.easybangumi4.plugin.source.utils.PreferenceHelperImpl
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SourceCoreTest {

    private val server = TestSourceServer()
    private val okhttp = OkhttpHelperImpl(APP.instance)
    private val repositories = RepositoryController(APP.instance, okhttp)

    /** A new source system, as the app's SourceModule makes it. */
    private fun controller() = SourceModule.provideSourceLoader(SourceModule(APP.instance), Inject)

    private fun SourceController.awaitBundle(check: (SourceBundle) -> Boolean = { true }) = runBlocking {
        withTimeout(10_000) { bundle.filterNotNull().first(check) }
    }

    @After
    fun stop() = server.close()

    /** A repository's entry installs and its source works at once through the bundle. */
    @Test
    fun repositoryEntryInstallsAndRuns() = runBlocking {
        val controller = controller()
        controller.awaitBundle()
        assertTrue(repositories.addRepository(server.indexUrl))
        val index = repositories.fetchRepoEntries(repositories.repositories.value.single())
        val entry = index.entries.first { it.key == "test_source" }
        controller.install(repositories.download(entry))

        val bundle = controller.awaitBundle { it.source("test_source") != null }
        val search = bundle.search("test_source")!!
        val (next, covers) = search.search(search.getFirstSearchKey("alpha"), "alpha").value()
        assertEquals(listOf("Alpha Story", "Alpha Returns"), covers.map { it.title })
        assertNull(next)

        val (cartoon, lines) = bundle.detailed("test_source")!!.getAll(CartoonSummary("1", "test_source")).value()
        assertEquals("Alpha Story", cartoon.title)
        assertEquals(listOf("第1集", "第2集", "第3集"), lines.single().episode.map { it.label })

        val info = bundle.play("test_source")!!.getPlayInfo(cartoon.let { CartoonSummary(it.id, it.source) }, lines[0], lines[0].episode[1]).value()
        assertEquals(server.url("/site/video/1/2.mp4"), info.uri)

        val pages = bundle.page("test_source")!!.getPages()
        val group = pages[1] as SourcePage.Group
        val tabB = group.loadPage().value()[1]
        assertEquals(listOf("Beta Days"), tabB.load(tabB.firstKey()).value().second.map { it.title })
    }

    /** Search pages: two covers a page, the next key, then the end. */
    @Test
    fun searchPagesThroughKeys() = runBlocking {
        val controller = controller()
        controller.install(server.script())
        val search = controller.awaitBundle { it.source("test_source") != null }.search("test_source")!!
        val first = search.search(1, "a").value()
        assertEquals(2, first.second.size)
        val second = search.search(first.first!!, "a").value()
        assertEquals(listOf("Alpha Returns"), second.second.map { it.title })
        assertNull(second.first)
    }

    /** The index's faulty and repeated lines become warnings; an index without entries is rejected. */
    @Test
    fun indexWarningsAndMalformedIndex() = runBlocking {
        repositories.addRepository(server.indexUrl)
        val index = repositories.fetchRepoEntries(repositories.repositories.value.single())
        assertEquals(listOf("test_source", "broken_source"), index.entries.map { it.key })
        assertEquals(2, index.warnings.size)
        assertTrue(index.warnings[0], index.warnings[0].contains("第 3 行"))
        assertTrue(index.warnings[1], index.warnings[1].contains("重复"))

        assertFalse(repositories.addRepository(server.indexUrl))
        repositories.addRepository(server.badIndexUrl)
        try {
            repositories.fetchRepoEntries(repositories.repositories.value[1])
            fail("a malformed index must be rejected")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!, e.message!!.contains("格式错误"))
        }
        try {
            repositories.addRepository("not a url")
            fail("a repository must be an http(s) URL")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.contains("http"))
        }
    }

    /** A source pushed from code installs; one whose script fails to load is refused with its message. */
    @Test
    fun pushFromCodeAndBrokenScript() = runBlocking {
        val controller = controller()
        val push = SourcePushController(APP.instance, controller, repositories, okhttp)
        try {
            push.pushFromCode(server.script("broken.js"))
            fail("a broken script must be refused")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!, e.message!!.contains("坏番源 加载失败"))
        }
        try {
            push.pushFromCode("function search() {}")
            fail("a script without header must be refused")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!, e.message!!.contains("@key"))
        }
        assertEquals("测试番源", push.pushFromUrl(server.url("/repo/test_source.js")).label)
        assertEquals(listOf("test_source"), controller.awaitBundle { it.source("test_source") != null }.sources().map { it.key } - InnerSourceMaster.LOCAL_SOURCE_KEY)
    }

    /** Disable, reorder and preferences are read back after a restart; the bundle follows them. */
    @Test
    fun configSurvivesRestart() = runBlocking {
        val first = controller()
        first.install(server.script())
        first.install(server.script().replace("@key test_source", "@key second").replace("@label 测试番源", "@label 第二"))
        assertEquals(listOf("test_source", "second"), first.awaitBundle { it.source("second") != null }.sources().map { it.key } - InnerSourceMaster.LOCAL_SOURCE_KEY)
        first.reorder(listOf("second", "test_source"))
        first.setEnable("test_source", false)
        PreferenceHelperImpl(APP.instance, "second").put("line", "线路二")
        PreferenceHelperImpl(APP.instance, "second").put("intro", "false")

        val restarted = controller()
        val bundle = restarted.awaitBundle { it.configSource("second") != null }
        assertEquals(listOf("second"), bundle.sources().map { it.key } - InnerSourceMaster.LOCAL_SOURCE_KEY)
        assertNull(bundle.source("test_source"))
        assertEquals(listOf("second", "test_source"), restarted.configSources.value!!.map { it.key } - InnerSourceMaster.LOCAL_SOURCE_KEY)
        assertEquals("线路二", bundle.detailed("second")!!.getAll(CartoonSummary("2", "second")).value().second[0].label)
        assertNull(bundle.search("second")!!.search(1, "beta").value().second[0].intro)

        restarted.remove("second")
        assertTrue(restarted.awaitBundle { it.configSource("second") == null }.sources().all { it.key == InnerSourceMaster.LOCAL_SOURCE_KEY })
    }

    /** A script asking for verification throws the search exception with its page; the retry passes. */
    @Test
    fun verificationIsAskedThenPassed() = runBlocking {
        val controller = controller()
        controller.install(server.script())
        val search = controller.awaitBundle { it.source("test_source") != null }.search("test_source")!!
        try {
            search.search(1, "verify").value()
            fail("verification expected")
        } catch (e: SearchNeedVerificationBusinessException) {
            assertEquals(server.url("/site/verify.html"), e.param.url)
            assertEquals(0, search.search(1, "verify", VerificationResult(e.param.url)).value().second.size)
        }
    }
}
