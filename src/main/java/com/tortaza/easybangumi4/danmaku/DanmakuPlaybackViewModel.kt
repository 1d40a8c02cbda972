/*
 * Drives one episode's danmaku at a time through a DanmakuRequestCoordinator session. Each new
 * start cancels the previous job and begins a session, and every later state write goes through
 * updateFor, which drops the write unless that session is still current. Automatic matching picks
 * a source, tries a stored binding, then resolves the show and its episodes. Manual matching edits
 * a separate DanmakuManualMatchState and ends in a saved MANUAL binding. The catalog choice,
 * episode offset and show selection survive episode changes within one show and are cleared when
 * the show or source changes.
 */
package com.tortaza.easybangumi4.danmaku

import android.net.Uri
import android.util.Xml
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.APP
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/**
 * The comments of the episode playing. A stored binding is used as it is; otherwise the show's
 * title is searched, the show chosen by [DanmakuMatchPolicy], the episode matched by position (a
 * manual match's episode offset first), the binding saved and the comments loaded. A manual match
 * overrides the binding; the binding's time offset shifts its comments.
 */
class DanmakuPlaybackViewModel(
    internal val repository: DanmakuRepository = Inject.get(),
    internal val requestCoordinator: DanmakuRequestCoordinator = Inject.get(),
) : ViewModel() {

    /**
     * Writable across the module; screens read the StateFlow below.
     */
    internal val _state = MutableStateFlow(DanmakuPlaybackState())
    val state: StateFlow<DanmakuPlaybackState> = _state.asStateFlow()

    /**
     * The episode last passed to onEpisode. It is null until the first one, and every match step
     * returns early while it is null.
     */
    internal var currentEpisodeContext: DanmakuEpisodeContext? = null
        private set

    /** Set by a manual match: how many places the show's episodes sit from the app's. */
    internal var manualEpisodeOffset: Int? = null
        private set

    /**
     * The session of the latest start, manual pick or file load.
     */
    private var session: DanmakuRequestSession? = null
    private var job: Job? = null

    /** The episode now playing; a new one starts its match. */
    fun onEpisode(context: DanmakuEpisodeContext) {
        // Uses data-class equality, so reopening the same episode with the same key and flags
        // keeps the running match.
        if (context == currentEpisodeContext) return
        // A different show starts from an empty state with no offset. Another episode of the same
        // show keeps its selection, catalog choice and offset.
        if (context.bangumi != currentEpisodeContext?.bangumi) {
            manualEpisodeOffset = null
            _state.value = DanmakuPlaybackState()
        }
        currentEpisodeContext = context
        start(context)
    }

    fun retry() {
        // Restarts the current episode's match; before any episode has been set, it does nothing.
        currentEpisodeContext?.let { start(it) }
    }

    private fun start(context: DanmakuEpisodeContext) {
        // The old job is cancelled and a new session begun before anything else, so the earlier
        // request stops and its later writes fail the session check.
        job?.cancel()
        val session = requestCoordinator.begin(context.key).also { session = it }
        // A null catalogSourceId asks for the default source. A null result is reported as no
        // enabled source, and no job is started.
        val source = repository.activeSource(_state.value.catalogSourceId)
        val sources = repository.enabledSources()
        if (source == null) {
            _state.update { it.copy(source = null, searchSources = sources, status = DanmakuPlaybackStatus.Unavailable("没有启用的弹幕源")) }
            return
        }
        _state.update { it.copy(source = source, searchSources = sources, status = DanmakuPlaybackStatus.Loading("正在匹配弹幕")) }
        job = viewModelScope.launch {
            // A binding made through another source is matched again through this one.
            val binding = requestCoordinator.storedBinding(session)?.takeIf { it.sourceId == source.metadata.id }
            // storedBinding suspends, so the session is checked again before going on.
            if (!requestCoordinator.isCurrent(session)) return@launch
            // Passes the binding to tryResolveBangumi, or null when none exists for this source,
            // together with the session's generation.
            tryResolveBangumi(binding, session.generation, source, context.bangumi)
        }
    }

    internal fun MutableStateFlow<DanmakuPlaybackState>.updateFor(
        session: DanmakuRequestSession,
        transform: (DanmakuPlaybackState) -> DanmakuPlaybackState,
    ) {
        // Skips the write without a sound when isCurrent says the session is no longer current.
        if (requestCoordinator.isCurrent(session)) update(transform)
    }

    internal suspend fun restoreBangumiFromBinding(generation: Long, binding: DanmakuBinding) {
        // Does nothing when the generation no longer has a current session.
        val session = requestCoordinator.currentOf(generation) ?: return
        loadBoundComments(session, binding)
    }

    internal suspend fun matchBangumiAutomatically(generation: Long, sourceId: String, context: DanmakuBangumiContext) {
        val session = requestCoordinator.currentOf(generation) ?: return
        val episodeContext = currentEpisodeContext ?: return
        // Reuses the selection when the source and show are unchanged, so the next episode of the
        // same show skips the search and the episode load.
        val kept = _state.value.bangumiSelection?.takeIf { it.sourceId == sourceId && it.context == context }
        val selection = kept ?: run {
            val match = when (val result = runBangumiRequest { matchBangumiMatchResult(context, sourceId) }) {
                is DanmakuResult.Error -> return unavailable(session, result)
                is DanmakuResult.Success -> result.value
            }
            if (match !is DanmakuMatchPolicy.BangumiMatchResolution.Matched) {
                // The sealed type has only Matched and NoMatch, so this cast always holds.
                val candidates = (match as DanmakuMatchPolicy.BangumiMatchResolution.NoMatch).candidates
                // Candidates fill the results only of a manual match that is already open; none is
                // opened here.
                _state.updateFor(session) {
                    it.copy(
                        status = DanmakuPlaybackStatus.Unmatched("没有找到「${context.title}」的弹幕番剧，请手动匹配"),
                        manualMatch = it.manualMatch?.copy(results = candidates),
                    )
                }
                return
            }
            val episodes = when (val result = matchBangumiEpisodeResult(sourceId, match.bangumi)) {
                is DanmakuResult.Error -> return unavailable(session, result)
                is DanmakuResult.Success -> result.value
            }
            DanmakuBangumiSelection(sourceId, context, match.bangumi, episodes)
        }
        _state.updateFor(session) { it.copy(bangumiSelection = selection) }
        // Checked again because the episode load above may have suspended.
        if (requestCoordinator.isCurrent(session)) startAutomaticEpisodeMatch(episodeContext, selection, session)
    }

    private fun unavailable(session: DanmakuRequestSession, error: DanmakuResult.Error) {
        _state.updateFor(session) { it.copy(status = DanmakuPlaybackStatus.Unavailable(error.message)) }
    }

    /**
     * Leaves timeOffsetMillis at 0, so every new binding starts unshifted.
     */
    internal fun createBinding(
        context: DanmakuEpisodeContext,
        sourceId: String,
        selectedEpisode: DanmakuEpisode,
        origin: DanmakuMatchOrigin,
    ) = DanmakuBinding(
        playbackKey = context.key.stableKey,
        sourceId = sourceId,
        bangumiId = selectedEpisode.bangumiId,
        bangumiTitle = selectedEpisode.bangumiTitle,
        episodeId = selectedEpisode.id,
        episodeTitle = selectedEpisode.title,
        origin = origin,
    )

    internal suspend fun loadBoundComments(session: DanmakuRequestSession, binding: DanmakuBinding) {
        val context = currentEpisodeContext ?: return
        _state.updateFor(session) { it.copy(status = DanmakuPlaybackStatus.Loading("正在加载弹幕")) }
        // The show's airing flags go along with the request.
        val result = repository.loadComments(binding.sourceId, binding.episodeId, context.isActiveShow, context.isArchivedShow)
        when (result) {
            is DanmakuResult.Success -> _state.updateFor(session) { it.copy(status = DanmakuPlaybackStatus.Matched(binding, result.value)) }
            is DanmakuResult.Error -> unavailable(session, result)
        }
    }

    // Manual match.

    fun beginManualMatch() {
        val context = currentEpisodeContext ?: return
        // An open manual match is kept as it is. Otherwise one is prefilled from the current show
        // selection, with the bound episode preselected when the status is Matched. Without a
        // selection, it starts with only the app's title as the query.
        _state.update { state ->
            val selection = state.bangumiSelection
            val bound = (state.status as? DanmakuPlaybackStatus.Matched)?.binding
            state.copy(
                manualMatch = state.manualMatch ?: if (selection != null) {
                    DanmakuManualMatchState(
                        query = context.bangumi.title,
                        results = listOf(selection.bangumi),
                        selectedBangumi = selection.bangumi,
                        episodes = selection.episodes,
                        selectedEpisode = selection.episodes.firstOrNull { it.id == bound?.episodeId },
                    )
                } else {
                    DanmakuManualMatchState(query = context.bangumi.title)
                },
            )
        }
    }

    fun dismissManualMatch() {
        _state.update { it.copy(manualMatch = null) }
    }

    fun updateManualQuery(query: String) {
        _state.update { updateForKey(query, it) }
    }

    /** Back from the episodes to the shows found. */
    fun showBangumiSelection() {
        // Keeps the query, results and selectedEpisode; only the episode step is left.
        _state.update { state -> state.copy(manualMatch = state.manualMatch?.copy(selectedBangumi = null, episodes = emptyList())) }
    }

    fun searchManualMatch() {
        val manual = _state.value.manualMatch ?: return
        // Needs an open manual match and an active source; otherwise nothing happens.
        val sourceId = _state.value.source?.metadata?.id ?: return
        updateManual { it.copy(isLoading = true, error = null) }
        // Runs outside job, so a new episode does not cancel it. Its result goes into whatever
        // manual match is open when it returns.
        viewModelScope.launch {
            when (val result = searchBangumiForTitle(sourceId, manual.query.trim())) {
                is DanmakuResult.Success -> updateManual {
                    it.copy(isLoading = false, results = result.value, error = if (result.value.isEmpty()) "没有找到番剧" else null)
                }
                is DanmakuResult.Error -> updateManual { it.copy(isLoading = false, error = result.message) }
            }
        }
    }

    fun selectManualBangumi(bangumi: DanmakuBangumi) {
        val sourceId = _state.value.source?.metadata?.id ?: return
        // loadingBangumi marks the show being loaded until the request ends, whether it succeeds
        // or fails.
        updateManual { it.copy(isLoading = true, error = null, loadingBangumi = bangumi) }
        viewModelScope.launch {
            when (val result = matchBangumiEpisodeResult(sourceId, bangumi)) {
                is DanmakuResult.Success -> updateManual {
                    // Success enters the episode step with no episode chosen yet.
                    it.copy(isLoading = false, selectedBangumi = bangumi, episodes = result.value, selectedEpisode = null, loadingBangumi = null)
                }
                is DanmakuResult.Error -> updateManual { it.copy(isLoading = false, error = result.message, loadingBangumi = null) }
            }
        }
    }

    /** Binds the playing episode to [episode] and loads its comments; later episodes keep its offset. */
    fun selectManualEpisode(episode: DanmakuEpisode) {
        val context = currentEpisodeContext ?: return
        val state = _state.value
        val manual = state.manualMatch ?: return
        val bangumi = manual.selectedBangumi ?: return
        val sourceId = state.source?.metadata?.id ?: return
        val selection = DanmakuBangumiSelection(sourceId, context.bangumi, bangumi, manual.episodes)
        // Picking index 5 of the show's episodes while the app plays position 3 stores 2. An
        // episode missing from the list stores null.
        manualEpisodeOffset = manual.episodes.indexOf(episode).takeIf { it >= 0 }?.minus(context.sortedEpisodePosition)
        val binding = createBinding(context, sourceId, episode, DanmakuMatchOrigin.MANUAL)
        // A new session is begun, and the old job cancelled, so any automatic match still in
        // flight stops writing state.
        job?.cancel()
        val session = requestCoordinator.begin(context.key).also { session = it }
        _state.update { it.copy(bangumiSelection = selection, manualMatch = null) }
        job = viewModelScope.launch {
            // Saved before loading, so the choice persists even when the comments fail to load.
            repository.saveBinding(binding)
            loadBoundComments(session, binding)
        }
    }

    private fun updateManual(transform: (DanmakuManualMatchState) -> DanmakuManualMatchState) {
        // With no manual match open the transform never runs, so late results for a dismissed
        // dialog are dropped.
        _state.update { state -> state.copy(manualMatch = state.manualMatch?.let(transform)) }
    }

    // The danmaku source this title is matched through.

    /** Matches this title through the enabled source [sourceId] instead of the default one. */
    fun selectCatalog(sourceId: String) {
        // Ignores ids that are not among the enabled sources.
        if (repository.enabledSources().none { it.metadata.id == sourceId }) return
        changeCatalog(sourceId)
    }

    /** Back to the default source (DanmakuPreferences.defaultSourceId). */
    fun clearCatalog() = changeCatalog(null)

    private fun changeCatalog(sourceId: String?) {
        // Choosing the current source again does nothing. Otherwise the offset, selection and
        // manual match belong to the old source and are cleared before the restart.
        if (_state.value.catalogSourceId == sourceId) return
        manualEpisodeOffset = null
        _state.update { it.copy(catalogSourceId = sourceId, bangumiSelection = null, manualMatch = null) }
        retry()
    }

    /** Reads the enabled sources again (the danmaku-source settings may have changed them). */
    fun refreshDanmakuSearchSources() {
        // Only the list is refreshed; the active source changes at the next start.
        _state.update { it.copy(searchSources = repository.enabledSources()) }
    }

    // Offset of the bound comments.

    /** The comments show a second later. */
    fun delayOneSecond() = changeOffset { it + 1000L }

    /** The comments show a second earlier. */
    fun advanceOneSecond() = changeOffset { it - 1000L }

    /**
     * 1.5 gives 1500 ms and -0.25 gives -250 ms; any fraction below a millisecond is cut off.
     */
    fun setRuntimeOffsetSeconds(seconds: Float) = changeOffset { (seconds * 1000).toLong() }

    fun resetOffset() = changeOffset { 0L }

    private fun changeOffset(transform: (Long) -> Long) {
        // Only a Matched status has a binding to shift; otherwise nothing changes.
        val matched = _state.value.status as? DanmakuPlaybackStatus.Matched ?: return
        val binding = matched.binding.copy(timeOffsetMillis = transform(matched.binding.timeOffsetMillis))
        _state.update { it.copy(status = matched.copy(binding = binding)) }
        // A file's binding lives only in state, so its offset is never saved.
        if (binding.origin != DanmakuMatchOrigin.LOCAL_FILE) viewModelScope.launch { repository.saveBinding(binding) }
    }

    /** Shows the comments of the file [uri] (the API's JSON, or an XML of `<d p="time,mode,size,color,...">` lines). */
    fun loadFromFile(uri: Uri) {
        val context = currentEpisodeContext ?: return
        job?.cancel()
        val session = requestCoordinator.begin(context.key).also { session = it }
        job = viewModelScope.launch {
            val comments = withContext(Dispatchers.IO) {
                // Read whole and decoded as UTF-8 on IO. A null stream or a parse error ends up as
                // a failure here rather than a crash.
                runCatching { parseCommentFile(APP.instance.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() }) }
            }
            val name = uri.lastPathSegment.orEmpty()
            comments.onSuccess { list ->
                val binding = DanmakuBinding(context.key.stableKey, "file", 0L, name, 0L, name, origin = DanmakuMatchOrigin.LOCAL_FILE)
                _state.updateFor(session) { it.copy(status = DanmakuPlaybackStatus.Matched(binding, list), manualMatch = null) }
            }.onFailure { e ->
                _state.updateFor(session) { it.copy(status = DanmakuPlaybackStatus.Unavailable("无法读取弹幕文件：${e.message}")) }
            }
        }
    }

    companion object {
        /** [state] with the manual match's search text set to [query]. */
        @JvmStatic
        fun updateForKey(query: String, state: DanmakuPlaybackState): DanmakuPlaybackState =
            state.copy(manualMatch = state.manualMatch?.copy(query = query))

        /**
         * Text starting with "{" after leading whitespace is read as the API's JSON reply through
         * parseComment; anything else is read as XML.
         */
        fun parseCommentFile(text: String): List<DanmakuComment> {
            val trimmed = text.trimStart()
            if (trimmed.startsWith("{")) {
                val array = JSONObject(trimmed).getJSONArray("comments")
                return (0 until array.length()).mapNotNull {
                    val item = array.getJSONObject(it)
                    DanDanPlaySource.parseComment(item.optLong("cid"), item.optString("p"), item.optString("m"))
                }
            }
            val parser = Xml.newPullParser().apply { setInput(StringReader(trimmed)) }
            val comments = ArrayList<DanmakuComment>()
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG || parser.name != "d") continue
                // Field 0 is seconds, 1 mode, 3 colour, 6 user and 7 id. For example, p
                // "3.2,1,25,16777215,0,0,abc,42" gives 3200 ms, mode 1, colour 16777215, user
                // "abc" and id 42.
                val p = parser.getAttributeValue(null, "p").orEmpty().split(',')
                val text = parser.nextText()
                // Elements without a numeric time are skipped after their text has been read.
                val seconds = p.getOrNull(0)?.toDoubleOrNull() ?: continue
                // Without field 7, the number of comments kept so far becomes the id. Provenance
                // is empty, so the filter's source setting never hides file comments.
                comments += DanmakuComment(
                    id = p.getOrNull(7)?.toLongOrNull() ?: comments.size.toLong(),
                    timeMillis = (seconds * 1000).toLong(),
                    mode = p.getOrNull(1)?.toIntOrNull() ?: DanmakuComment.MODE_SCROLL,
                    color = p.getOrNull(3)?.toLongOrNull()?.toInt() ?: 0xFFFFFF,
                    userId = p.getOrNull(6).orEmpty(),
                    text = text,
                    provenance = "",
                )
            }
            return comments
        }
    }
}
