/*
 * Serves the local library as a built-in source. LocalDetailedComponent turns a stored local item
 * into a cartoon with a single play line of its videos. LocalPlayComponent maps a chosen episode
 * back to its file's uri, and LocalPageComponent lists the covers of whatever a controller scan
 * finds. All three reach items through LocalSource.item and the controller resolved from Inject.
 * The detail and play components agree that an episode's id is its file name.
 */
package com.tortaza.easybangumi4.cartoon.story.local.source

import com.tortaza.easybangumi4.cartoon.entity.CartoonLocalItem
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.Component
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.component.detailed.DetailedComponent
import com.tortaza.easybangumi4.plugin.api.component.page.PageComponent
import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage
import com.tortaza.easybangumi4.plugin.api.component.play.PlayComponent
import com.tortaza.easybangumi4.plugin.api.entity.Cartoon
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import com.tortaza.easybangumi4.plugin.source.InnerSourceMaster
import com.tortaza.inject.core.Inject

/**
 * The built-in source `easybangumi_local` over the local library: a cartoon is a local cartoon (its
 * folder name the id), its one play line the videos in it, each playing its file.
 */
object LocalSource : Source {
    override val key = InnerSourceMaster.LOCAL_SOURCE_KEY
    override val label = "本地番源"
    override val version = "1.0"
    override val versionCode = 1
    override val describe: String? = "下载与本地视频"

    /**
     * Built on first use from createComponents, then returned as the same list on every call.
     */
    private val components by lazy { createComponents() }
    override fun components(): List<Component> = components

    /**
     * Resolved from Inject on each access rather than held, so every lookup goes to whichever
     * controller is registered at that moment.
     */
    internal val controller: CartoonLocalController get() = Inject.get()

    /**
     * Throws when the controller has no item for the id; each caller runs it inside
     * SourceResult.of.
     */
    internal fun item(id: String): CartoonLocalItem =
        controller.item(id) ?: throw IllegalStateException("本地没有这部番：$id")

    @JvmStatic
    fun createComponents(): List<Component> = listOf(LocalDetailedComponent, LocalPlayComponent, LocalPageComponent)
}

internal object LocalDetailedComponent : DetailedComponent {
    override val source: Source get() = LocalSource

    override suspend fun getAll(summary: CartoonSummary) = SourceResult.of {
        val item = LocalSource.item(summary.id)
        val cartoon = Cartoon(
            item.itemId, LocalSource.key, item.cartoonCover.url, item.title, item.genre, item.cover.ifBlank { null },
            item.description.ifBlank { null }, item.description.ifBlank { null },
        )
        // The file name becomes the episode id that LocalPlayComponent matches on, and the index
        // follows the item's own episode order. The label is trimmed so an empty part leaves no
        // stray space, e.g. episode "01" with label "" gives "01".
        val episodes = item.episodes.mapIndexed { i, e -> Episode(e.fileName, "${e.episode} ${e.label}".trim(), i) }
        cartoon to listOf(PlayLine("local", "本地", ArrayList(episodes)))
    }
}

internal object LocalPlayComponent : PlayComponent {
    override val source: Source get() = LocalSource

    override suspend fun getPlayInfo(summary: CartoonSummary, playLine: PlayLine, episode: Episode, forDownload: Boolean) =
        SourceResult.of {
            // Looks the file up by the same file-name id the detail component assigned; when names
            // repeat, the first one wins.
            val file = LocalSource.item(summary.id).episodes.find { it.fileName == episode.id }
                ?: throw IllegalStateException("本地视频不存在：${episode.label}")
            PlayerInfo(uri = file.uri)
        }

    /**
     * The verification result is not used; this variant plays exactly like the one above.
     */
    override suspend fun getPlayInfo(
        summary: CartoonSummary,
        playLine: PlayLine,
        episode: Episode,
        verification: VerificationResult,
        forDownload: Boolean,
    ) = getPlayInfo(summary, playLine, episode, forDownload)
}

/** The local library as the source's home page. */
object LocalPageComponent : PageComponent {
    override val source: Source get() = LocalSource

    override fun getPages(): List<SourcePage> = listOf(initialPage())

    @JvmStatic
    fun initialPage(): SourcePage = SourcePage.SingleCartoonPage("本地", { 1 }) {
        // Scans the library each time the page loads, pairing null with one cover per item found.
        SourceResult.of { null to LocalSource.controller.scan().items.map { it.cartoonCover } }
    }
}
