/*
 * Lets the playing episode be bound to a local video instead of the source's media, and draws that
 * choice. BoundMediaViewModel merges the binding store and the local library into one State for
 * this title and source, and writes bindings keyed by episode order. V2MediaSourceSection shows
 * the current choice in the detail list. BoundMediaBottomSheetV2 opens the sheet, where
 * BoundMediaV2 walks a two-step tree held in a PlaybackSourceTarget state: null is the first step,
 * and Flat or Story is the second. Every choice runs its store write, then the caller's callback,
 * then hides the sheet, and the hide resets the step to null. The top-level handler functions
 * further down hold the small steps the sheet's handlers run: set a state, run an action and then
 * close, or build a row key.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.background
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.rounded.LocalMovies
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import com.tortaza.easybangumi4.cartoon.entity.CartoonLocalEpisode
import com.tortaza.easybangumi4.ui.common.composeWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem
import com.tortaza.easybangumi4.cartoon.story.bound.BoundMedia
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBindingController
import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.easybangumi4.ui.cartoon_play.CartoonDownloadDialog
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.common.OkImage
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.filled.Download
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The labels and icons the sheet draws. */
private val singletons get() = `ComposableSingletons$BoundMediaV2Kt`

/** Test tags of the media-source sheet's rows. */
object CartoonPlayV2TestTags {
    /**
     * The tag holds the local cartoon's item id, so tests can find one cartoon's row; the tags are
     * distinct only while the item ids differ.
     */
    fun localStory(itemId: String) = "playback_media_source_story_$itemId"
    /**
     * Tag of a second-step row, built from whatever key the caller passes; the local cartoon's
     * videos pass "story_" plus their file name.
     */
    fun localSource(key: String) = "playback_media_source_$key"
}

/**
 * The media source of the playing title's episodes: each may play the source's media or a bound local
 * video (a loose file or an episode of a local cartoon).
 */
class BoundMediaViewModel(
    private val cartoonId: String,
    private val source: String,
    private val bindings: CartoonEpisodeBindingController = Inject.get(),
    local: CartoonLocalController = Inject.get(),
) : ViewModel() {

    /**
     * One snapshot the sheet draws from: only this title's bindings, every local cartoon wrapped
     * as a CartoonStoryItem, and the loose files. Each list is empty until the flows emit.
     */
    data class State(
        val bindings: List<CartoonEpisodeBinding> = emptyList(),
        val stories: List<CartoonStoryItem> = emptyList(),
        val flats: List<FlatVideoItem> = emptyList(),
    )

    /**
     * Emits again whenever either the binding store or the local library changes. Only bindings
     * whose cartoonId and cartoonSource both match are kept, so a binding of the same id under
     * another source never shows. SharingStarted.Eagerly starts collecting when the view model is
     * built and stops only when viewModelScope ends, so state.value stays current even before any
     * screen collects it; before the first combined value it is the empty State().
     */
    val state: StateFlow<State> = combine(bindings.flow, local.flow) { list, localState ->
        State(
            list.filter { it.cartoonId == cartoonId && it.cartoonSource == source },
            localState.items.map { CartoonStoryItem(it) },
            localState.flats,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State())

    /** The bound media of the title's episodes (a uri null where the file is gone). */
    fun boundMediaOf(list: List<CartoonEpisodeBinding>): List<BoundMedia> = list.map(bindings::resolve)

    /** The binding of the playing episode, if any. */
    fun currentBindingOf(playState: CartoonPlayViewModel.CartoonPlayState?, list: List<CartoonEpisodeBinding>): CartoonEpisodeBinding? =
        playState?.let { s -> list.find { it.episodeOrder == s.episode.order } }

    /** The file the playing episode's binding points at (its uri null when the file is gone). */
    fun boundMediaOf(binding: CartoonEpisodeBinding?): BoundMedia? = binding?.let(bindings::resolve)

    /**
     * The binding is keyed by the playing episode's order, stores the episode's label alongside,
     * and points at a loose file by its name. What happens to an earlier binding of the same order
     * is up to bindings.bind.
     */
    fun bindFlat(playState: CartoonPlayViewModel.CartoonPlayState, fileName: String) = bindings.bind(
        CartoonEpisodeBinding(cartoonId, source, playState.episode.order, playState.episode.label, CartoonEpisodeBinding.TARGET_FLAT, flatFileName = fileName),
    )

    /**
     * Uses the same key as bindFlat, but the target is a video of a local cartoon, named by the
     * cartoon's item id and by the episode string the sheet passes in.
     */
    fun bindStory(playState: CartoonPlayViewModel.CartoonPlayState, itemId: String, episode: String) = bindings.bind(
        CartoonEpisodeBinding(
            cartoonId, source, playState.episode.order, playState.episode.label, CartoonEpisodeBinding.TARGET_STORY,
            localItemId = itemId, localEpisode = episode,
        ),
    )

    /**
     * Removes by title, source and episode order, so it drops whatever target the playing episode
     * was bound to, whether a file or a local cartoon's video.
     */
    fun unbind(playState: CartoonPlayViewModel.CartoonPlayState) = bindings.unbind(cartoonId, source, playState.episode.order)

    companion object {
        /** The sheet's step: none chosen, its first. */
        @JvmStatic
        fun createDefaultState(): MutableState<PlaybackSourceTarget?> = mutableStateOf(null)

        /** The sheet's download dialog: closed. */
        @JvmStatic
        fun createEmptyState(): MutableState<Boolean> = mutableStateOf(false)
    }
}

/** The detail list's media-source row: what the playing episode plays, a tap opens the sheet. */
@Composable
fun V2MediaSourceSection(isPlayingLocal: Boolean, sourceLabel: String, currentBinding: CartoonEpisodeBinding?, onOpenSheet: () -> Unit) {
    // The row is on the dark playback page, whose labels are white.
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        // Uses the same row as the sheet's entries; through selected, the row is highlighted while
        // the episode plays the local file.
        BoundTargetRow(
            modifier = Modifier.testTag("playback_media_source"),
            leadingIcon = { Icon(if (isPlayingLocal) Icons.Filled.Download else Icons.Filled.Cloud, null) },
            title = "媒体来源",
            subtitle = when {
                // With no binding for the playing episode, the row names the online source, as "在线
                // · " followed by sourceLabel.
                currentBinding == null -> "在线 · $sourceLabel"
                // A loose-file binding shows the bound file's name. Any other target type is shown
                // as a local cartoon, with its item id and episode.
                currentBinding.targetType == CartoonEpisodeBinding.TARGET_FLAT -> "本地视频 · ${currentBinding.flatFileName}"
                else -> "本地番剧 · ${currentBinding.localItemId} ${currentBinding.localEpisode}"
            },
            selected = isPlayingLocal,
            onClick = onOpenSheet,
        )
    }
}

/**
 * The media-source sheet of the playing episode while [show] holds: [BoundMediaV2]'s choices, unbind,
 * or download a new video that is bound once done. Choosing the online row plays the source's media and
 * keeps the binding ([onPlayOnline]); a new binding plays its file ([onBound]); unbinding drops it
 * ([onUnbound]). After a choice the sheet slides away (PlaybackSheetLambda); closed, it is back at its
 * first step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoundMediaBottomSheetV2(
    viewModel: BoundMediaViewModel,
    cartoonInfo: CartoonInfo,
    playState: CartoonPlayViewModel.CartoonPlayState,
    isPlayingLocal: Boolean,
    sourceLabel: String,
    onPlayOnline: () -> Unit,
    onBound: () -> Unit,
    onUnbound: () -> Unit,
    show: MutableState<Boolean>,
) {
    // Collected here so the sheet redraws while it is open whenever the bindings or the local
    // library change.
    val state by viewModel.state.collectAsState()
    // Looked up from the fresh state on every recomposition, so a new binding or an unbind changes
    // the rows, the online row's text and the unbind button together.
    val binding = viewModel.currentBindingOf(playState, state.bindings)
    // Tracks whether the download dialog is open. The state lives only as long as this composable
    // does.
    val download = rememberProvided<Boolean>(1)
    // The sheet's step. It is passed to both the close handler and the dismissal, so that closing
    // can set it back to null and the next opening starts at the first step.
    val target = rememberProvided<PlaybackSourceTarget?>(0)
    val sheetState = rememberModalBottomSheetState()
    // Holds the scope, the sheet state, the show flag and the step, so that one call can hide the
    // sheet and then clear show and target.
    val close = PlaybackSheetLambda(rememberCoroutineScope(), sheetState, show, target)
    // Every choice follows this order: the store write (action), then the caller's callback
    // (then), then the close. The callback therefore runs after the binding has been requested and
    // before the sheet animates away. Example: picking a loose file calls bindFlat, then onBound,
    // then hides the sheet.
    val change: (() -> Unit, () -> Unit) -> Unit = { action, then -> action(); then(); close.invoke() }
    // A swipe or a tap outside the sheet goes to a handler that is given both the show flag and
    // the step.
    ModalBottomSheet(onDismissRequest = StateFunction0Switch(show, target, 1)::invoke, sheetState = sheetState) {
        // Local counts as playing here only when the playing episode also has a binding. The third
        // argument is the online row's detail: it adds a note that the binding stays whenever one
        // exists, because choosing online does not unbind.
        BoundMediaV2(
            isPlayingLocal && binding != null,
            sourceLabel,
            if (binding == null) "在线 · $sourceLabel" else "在线 · $sourceLabel（绑定保留）",
            Icons.Filled.Cloud,
            playState.episode.label,
            { name -> change({ viewModel.bindFlat(playState, name) }, onBound) },
            binding,
            state.flats,
            state.stories,
            { change({}, onPlayOnline) },
            { (itemId, episode) -> change({ viewModel.bindStory(playState, itemId, episode) }, onBound) },
            target,
        )
        // Unbinding is offered only while the playing episode has a binding. It runs unbind, then
        // onUnbound, then closes the sheet.
        if (binding != null) {
            TextButton(onClick = { change({ viewModel.unbind(playState) }, onUnbound) }, Modifier.padding(horizontal = 6.dp), content = singletons.lambda_3)
        }
        // Opening the download dialog leaves the sheet open; the sheet closes only once the dialog
        // finishes.
        LazyColumn { item { SecondStepDownloadRow { download.value = true } } }
    }
    if (download.value) {
        // remember has no keys here, so the request is built once per opening of the dialog, from
        // the episode that is playing at that moment. bindAfterDownload asks for the finished
        // download to be bound to that episode.
        val model = remember { CartoonDownloadReqModel(cartoonInfo, playState.playLine.playLine, listOf(playState.episode), bindAfterDownload = true) }
        // When the dialog reports that it is closing, the flag is cleared first so the dialog
        // leaves composition, and then the sheet hides as well.
        CartoonDownloadDialog(model) {
            download.value = false
            close.invoke()
        }
    }
}

/**
 * The choices of the media-source sheet for the episode [title]: online (the source's media, marked
 * while it plays), the loose files and the local cartoons (then one of their videos). A file or a
 * video binds through [onBindFlat] or [onBindStory] (a local cartoon's id and episode). [target] is the
 * step shown (none: the first).
 */
@Composable
fun BoundMediaV2(
    isPlayingLocal: Boolean,
    sourceLabel: String,
    cloudDetail: String,
    cloudIcon: Any?,
    title: String,
    onBindFlat: (String) -> Unit,
    currentBinding: CartoonEpisodeBinding?,
    flats: List<FlatVideoItem>,
    stories: List<CartoonStoryItem>,
    onCloudSelect: () -> Unit,
    onBindStory: (Pair<String, String>) -> Unit,
    target: MutableState<PlaybackSourceTarget?> = rememberProvided(0),
) {
    // Capped at 520dp, so a long list scrolls inside the sheet instead of growing past that
    // height.
    LazyColumn(Modifier.fillMaxWidth().heightIn(max = 520.dp)) {
        // The step decides which rows are emitted; a change of target.value rebuilds the list in
        // place.
        when (val t = target.value) {
            null -> {
                item {
                    Text("媒体来源 · $title", Modifier.padding(16.dp, 8.dp), style = MaterialTheme.typography.titleMedium)
                }
                // The online row; a tap on it runs onCloudSelect.
                item { CloudSourceItemContent(isPlayingLocal, cloudDetail, onCloudSelect, cloudIcon, sourceLabel)(this) }
                // The entry to the loose files. Its callback writes the chosen target into the
                // step state, which moves the sheet to the second step.
                item { LocalSourceItemContent(currentBinding, flats, isPlayingLocal) { target.value = it }(this) }
                // One row per local cartoon. A tap sets the step to that cartoon's Story target,
                // which the is-branch below reads.
                items(stories.size, FirstStepKeyLambda(EpisodeGridLambda(2), stories), FirstStepContentTypeLambda({ "story" }, stories)) {
                    FirstStepItemContent(stories, currentBinding, isPlayingLocal, { s -> target.value = s }, it)
                }
            }
            // The second step for loose files: a back row, an empty note when there are no files,
            // then one row per file, which binds through onBindFlat.
            PlaybackSourceTarget.Flat -> {
                item { BackRow { target.value = null } }
                if (flats.isEmpty()) item(content = singletons.lambda_11)
                items(flats.size, SecondStepFlatKeyLambda(EpisodeGridLambda(1), flats), SecondStepFlatContentTypeLambda({ "flat" }, flats)) {
                    SecondStepFlatFileItemContent(flats, currentBinding, onBindFlat, it)
                }
            }
            is PlaybackSourceTarget.Story -> {
                // The cartoon is looked up again by item id in the latest list. If it has left the
                // local library since it was chosen, story is null and only the back row and the
                // empty note remain.
                val story = stories.find { it.cartoonLocalItem.itemId == t.itemId }
                item { BackRow { target.value = null } }
                if (story != null) item { Row(Modifier.padding(14.dp)) { StoryCoverContent(story)() } }
                // orEmpty turns a missing cartoon into zero episodes, so the empty note shows in
                // that case as well.
                val episodes = story?.cartoonLocalItem?.episodes.orEmpty()
                if (episodes.isEmpty()) item(content = singletons.lambda_11)
                // The key function is built from the Story target and gets each episode. The keys
                // must differ between episodes, as LazyColumn requires.
                items(episodes, key = PlaybackSelectionLambda(t, 1)) { episode ->
                    val bound = currentBinding?.localItemId == t.itemId && currentBinding.localEpisode == episode.episode
                    // Captures the target and the episode, so a tap hands this cartoon's id and
                    // this episode to onBindStory as a pair.
                    val click = SecondStepStoryClick({ id, e -> onBindStory(id to e) }, t, episode)
                    // The test tag puts "story_" in front of the file name; for example, file
                    // ep01.mkv gives playback_media_source_story_ep01.mkv. The trailing mark is
                    // given the binding only on the bound row and null on every other row.
                    BoundTargetRow(
                        modifier = Modifier.testTag(CartoonPlayV2TestTags.localSource("story_${episode.fileName}")),
                        title = "${episode.episode} ${episode.label}", subtitle = episode.fileName, active = bound,
                        trailingContent = { StoryTrailingContent(currentBinding.takeIf { bound })() },
                        onClick = { click() },
                    )
                }
            }
        }
    }
}

@Composable
private fun BackRow(onBack: () -> Unit) {
    // At both second steps, onBack only sets the step back to null, which returns to the first
    // list.
    BoundTargetRow(title = "返回", subtitle = "选择其他来源", onClick = onBack)
}

/** One row of the media-source sheet (the rows of the tree pass either set of slot names). */
@Composable
fun BoundTargetRow(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    active: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // The whole row, across its full width, is a single click target.
    Box(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        // Either name of each slot works: leadingIcon wins over leadingContent, and trailing over
        // trailingContent, when both are set. The row is highlighted when selected or active is
        // true.
        BoundTargetRowContent(leadingIcon ?: leadingContent, trailing ?: trailingContent, selected || active, title, subtitle)()
    }
}

/** A bound choice shows a mark at its end. */
@Composable
fun SourceChoiceTrailing(bound: Boolean) {
    // Nothing is drawn when the row is not bound, so unbound rows keep their end empty.
    if (bound) Text("已绑定", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary)
}

@Composable
fun LocalStoryCover(story: CartoonStoryItem) {
    val item = story.cartoonLocalItem
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The muted, clipped box sits behind the image, so a cover that is missing or fails to
        // load still leaves a 48 by 64 dp placeholder.
        Box(Modifier.size(48.dp, 64.dp).clip(RoundedCornerShape(6.dp)).background(V2Tokens.surfaceMuted)) {
            // A blank cover string becomes null, so OkImage gets no address instead of an empty
            // one.
            OkImage(Modifier.size(48.dp, 64.dp), item.cover.ifBlank { null }, item.title)
        }
        Column(Modifier.padding(start = 12.dp)) {
            Text(item.title, style = MaterialTheme.typography.titleMedium)
            // Counts all videos of the cartoon; for example, 3 episodes show as "3 个本地视频".
            Text("${item.episodes.size} 个本地视频", style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
fun LazyItemScope.EmptyVideoResult(keyword: String) {
    // A blank keyword, including one of spaces only, shows the plain empty note; any other keyword
    // is quoted in the note.
    Text(if (keyword.isBlank()) "没有本地视频" else "没有名字含“$keyword”的视频", Modifier.padding(24.dp), color = V2Tokens.textSecondary)
}

/**
 * Picks the largest binary unit the size reaches: 1L shl 30 is 1073741824 bytes and 1L shl 20 is
 * 1048576. For example, 1610612736 bytes gives "1.50 GB", 5242880 gives "5.0 MB" and 2048 gives "2
 * KB". String.format uses the default locale, so the decimal separator follows that locale.
 */
fun formatSize(size: Long): String = when {
    size >= 1L shl 30 -> "%.2f GB".format(size / (1L shl 30).toDouble())
    size >= 1L shl 20 -> "%.1f MB".format(size / (1L shl 20).toDouble())
    else -> "%.0f KB".format(size / 1024.0)
}


/** The online row's icon: the cloud, described by the source's name. */
@Composable
fun CloudSourceIcon(cloudIcon: Any?, sourceLabel: String) {
    // Anything that is not an ImageVector, null included, falls back to the cloud icon. The source
    // label becomes the icon's content description.
    Icon(cloudIcon as? ImageVector ?: Icons.Filled.Cloud, sourceLabel)
}

/** The icon of a local target: a folder for the loose files, a film for a local cartoon. */
@Composable
fun PlaybackTypeIcon(target: PlaybackSourceTarget) {
    // Only Flat gets the folder icon; every Story target gets the film icon.
    Icon(if (target == PlaybackSourceTarget.Flat) Icons.Filled.Folder else Icons.Rounded.LocalMovies, null)
}

// Targets of the sheet's handlers (PlaybackFunction0Switch, PlaybackFunction1Switch, StateFunction0Switch, ...)

fun onKeywordSubmit(onSearch: (Any?) -> Any?, onDone: () -> Any?, keyword: String): Unit? {
    // The search receives the keyword before onDone runs.
    onSearch.invoke(keyword)
    onDone.invoke()
    return Unit
}

fun onKeywordChange(state: MutableState<String>, keyword: String): Unit? {
    // onKeywordChange and onUrlChange only store the new text; whatever filters or loads with it
    // reads the state later.
    state.value = keyword
    return Unit
}

fun onUrlChange(state: MutableState<String>, url: String): Unit? {
    state.value = url
    return Unit
}

/** A button of the sheet: its action, then the sheet closes. */
fun onSearchClick(action: () -> Any?, close: () -> Any?): Unit? {
    // The action runs before the close, so a binding write, for example, is issued before the
    // sheet starts to hide. onRefreshClick, onUnbindClick and onCloseClick below keep the same
    // order.
    action.invoke()
    close.invoke()
    return Unit
}

fun onRefreshClick(action: () -> Any?, close: () -> Any?): Unit? = onSearchClick(action, close)

fun onUnbindClick(action: () -> Any?, close: () -> Any?): Unit? = onSearchClick(action, close)

fun onCloseClick(action: () -> Any?, close: () -> Any?): Unit? = onSearchClick(action, close)

fun onClearKeywordClick(keyword: MutableState<String>, query: MutableState<String>): Unit? {
    // The typed keyword and the applied query are cleared together, so the field and the results
    // agree.
    keyword.value = ""
    query.value = ""
    return Unit
}

/** The sheet closes: back to its first step. */
fun onBottomSheetDismiss(show: MutableState<Boolean>, target: MutableState<PlaybackSourceTarget?>): Unit? {
    // Both states are cleared together: show set to false removes the sheet, and target set to
    // null makes the next opening start at the first step.
    show.value = false
    target.value = null
    return Unit
}

/** The sheet slides away, then it leaves the page. */
@OptIn(ExperimentalMaterial3Api::class)
fun onSheetAction(scope: CoroutineScope, sheetState: SheetState, show: MutableState<Boolean>, target: MutableState<PlaybackSourceTarget?>): Unit? {
    // hide() suspends until the slide-out ends. invokeOnCompletion also runs when the coroutine is
    // cancelled, so the isVisible check leaves show and target as they are if the hide did not
    // finish and the sheet still shows.
    scope.launch { sheetState.hide() }.invokeOnCompletion {
        if (!sheetState.isVisible) onBottomSheetDismiss(show, target)
    }
    return Unit
}

fun onTextAction(onText: (Any?, Any?) -> Any?, after: () -> Any?, text: String, duration: Int?): Unit? {
    // The text and its duration go out first; the after callback runs second.
    onText.invoke(text, duration)
    after.invoke()
    return Unit
}

/** The key of a loose file's row. */
fun mapFlatVideoItem(item: FlatVideoItem): Any = item.fileName

/** The key of a local cartoon's row. */
fun mapStoryItem(item: CartoonStoryItem): Any = item.cartoonLocalItem.itemId

/** The key of a video's row of the local cartoon [story]. */
fun onLocalEpisodeSelected(story: PlaybackSourceTarget.Story, episode: CartoonLocalEpisode): Any = "${story.itemId}/${episode.fileName}"

/** The loose files' row opens their step. */
fun selectFlatTarget(onTargetSelect: (Any?) -> Any?): Unit? {
    // Choosing Flat moves the sheet to the loose-file step.
    onTargetSelect.invoke(PlaybackSourceTarget.Flat)
    return Unit
}

// Restarts for hand-lowered callers

fun recomposeEpisodeBinding(
    target: PlaybackSourceTarget,
    story: CartoonStoryItem,
    binding: CartoonEpisodeBinding?,
    onClick: () -> Any?,
    changed: Int,
    composer: Composer,
    force: Int,
): Unit? {
    // Draws a local cartoon's first-step row: its title, its video count, and the Flat or film
    // icon for target. The row is active when the binding points at this cartoon, whichever of its
    // episodes is bound.
    composeWith(composer, changed or 1) {
        BoundTargetRow(
            story.cartoonLocalItem.title, "${story.cartoonLocalItem.episodes.size} 个本地视频", onClick::invoke,
            active = binding?.localItemId == story.cartoonLocalItem.itemId,
            leadingContent = { PlaybackTypeIcon(target) },
        )
    }
    return Unit
}

internal fun recomposeSourcePage(page: PlaybackSourcePage, changed: Int, composer: Composer, force: Int): Unit? {
    // Shows page.name as a title row with 14dp padding.
    composeWith(composer, changed or 1) { Text(page.name, Modifier.padding(14.dp), style = MaterialTheme.typography.titleMedium) }
    return Unit
}

fun recomposeSourceTarget(target: PlaybackSourceTarget, changed: Int, composer: Composer, force: Int): Unit? {
    // Draws only the folder or film icon for target.
    composeWith(composer, changed or 1) { PlaybackTypeIcon(target) }
    return Unit
}

fun recomposeStoryItem(story: CartoonStoryItem, changed: Int, composer: Composer, force: Int): Unit? {
    // Draws the cartoon's cover, title and video count.
    composeWith(composer, changed or 1) { LocalStoryCover(story) }
    return Unit
}

fun recomposeLabel(label: String, changed: Int, composer: Composer, force: Int): Unit? {
    // Draws the online row's label content for label.
    composeWith(composer, changed or 1) { CloudLabelContent(label)() }
    return Unit
}

/** A row's semantics: selected while it is the bound media. */
fun selectedSemantics(selected: Boolean, receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver): Unit? {
    // Sets the Selected semantics property, so accessibility services report the row as selected
    // or not.
    receiver[androidx.compose.ui.semantics.SemanticsProperties.Selected] = selected
    return Unit
}

/** A row's semantics: on or off. */
fun toggleSemantics(on: Boolean, receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver): Unit? {
    // ToggleableState(Boolean) maps true to On and false to Off, so accessibility services
    // announce the row as on or off.
    receiver[androidx.compose.ui.semantics.SemanticsProperties.ToggleableState] = androidx.compose.ui.state.ToggleableState(on)
    return Unit
}
