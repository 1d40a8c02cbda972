/*
 * Loads one title's detail and play lines from its source, merges them onto a base, and publishes
 * the result in detailFlow, with the episode ordering in sortStateFlow. The base is the stored
 * library row, else the info already shown, else a new one. A second collector started in init
 * copies favourite, history and sort fields from the repository's row into the shown info each
 * time that row changes, so writes made through write come back on that path. Starring with tags
 * takes two steps: setCartoonStar fills starDialogFlow, and dialogSetCartoonStar or
 * dismissStarDialog clears it. Every repository write goes through write, which launches in
 * viewModelScope.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag
import com.tortaza.easybangumi4.cartoon.repository.CartoonMutationAction
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.easybangumi4.ui.common.proc.SortBy
import com.tortaza.easybangumi4.ui.common.proc.SortState
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The detail of one title: loaded from its source, kept with its favourite and history fields. */
class DetailedViewModel(
    val cartoonSummary: CartoonSummary,
    private val cartoonRepository: CartoonRepository = Inject.get(),
    private val bundleProvider: suspend () -> SourceBundle = {
        Inject.get<SourceController>().bundle.filterNotNull().first()
    },
) : ViewModel() {

    // isLoading starts true, so the first value seen is a loading state before the launched load
    // has run; an error state always has cartoonInfo null.
    data class DetailState(
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val errorMsg: String = "",
        val throwable: Throwable? = null,
        val cartoonInfo: CartoonInfo? = null,
    )

    private val detailState = MutableStateFlow(DetailState())
    val detailFlow: StateFlow<DetailState> = detailState.asStateFlow()

    // Starts as SORT_ORDER ascending until a loaded title's own sort key and direction replace it.
    private val sortState = MutableStateFlow(sortStateOf(SORT_ORDER, false))
    val sortStateFlow: StateFlow<SortState<Episode>> = sortState.asStateFlow()

    /** The favourite tags to choose from while starring; null when no choice is open. */
    data class StarDialogState(
        val cartoonInfo: CartoonInfo,
        val tags: List<CartoonTag>,
    )

    // Only setCartoonStar sets this, and only when at least one tag exists; null means no tag
    // choice is open.
    private val starDialog = MutableStateFlow<StarDialogState?>(null)
    val starDialogFlow: StateFlow<StarDialogState?> = starDialog.asStateFlow()

    // Kept so that a new load cancels the running one, and an older, slower load cannot overwrite
    // a newer result.
    private var loadJob: Job? = null

    init {
        // Runs before the collector below is launched; the load itself happens in its own
        // coroutine.
        detailedDetail()
        // Favourite and history changes (this screen's or another's) reach the shown title.
        viewModelScope.launch {
            cartoonRepository.flowByCartoonSummary(cartoonSummary.id, cartoonSummary.source).collect { row ->
                val state = detailState.value
                // Rows are dropped while nothing is shown (loading or error) and when the title
                // has no stored row.
                if (row != null && state.cartoonInfo != null) {
                    detailState.value = state.copy(cartoonInfo = state.cartoonInfo.withUserFields(row))
                }
            }
        }
    }

    /** Loads (again) the detail and the play lines from the source. */
    fun detailedDetail() {
        // Cancelling raises CancellationException in the old coroutine, and the catch below
        // rethrows it, so no error state is posted for it.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            detailState.value = detailState.value.copy(isLoading = true, isError = false, errorMsg = "", throwable = null)
            try {
                // By default this suspends until the SourceController publishes a non-null bundle.
                val bundle = bundleProvider()
                // Null when the source key has no detail component; the exception's message ends
                // up in errorMsg.
                val detailed = bundle.detailed(cartoonSummary.source)
                    ?: throw IllegalStateException("番源 ${cartoonSummary.source} 不存在或已停用")
                // The result of value() is split into the cartoon and its play lines; anything it
                // throws reaches the catch below.
                val (cartoon, lines) = detailed.getAll(cartoonSummary).value()
                // Falls back to the raw source key when the bundle has no source under that key.
                val sourceName = bundle.source(cartoonSummary.source)?.label ?: cartoonSummary.source
                val stored = cartoonRepository.getByCartoonSummary(cartoonSummary.id, cartoonSummary.source)
                // Priority is stored row, then the info shown now (on a reload), then a new
                // CartoonInfo holding only id and source.
                val base = stored ?: detailState.value.cartoonInfo ?: CartoonInfo(cartoonSummary.id, cartoonSummary.source)
                val merge = CartoonMutationAction()
                val info = merge(base, cartoon, sourceName, lines) as CartoonInfo
                // A title of the library keeps its detail up to date there.
                if (stored != null) write(info, notify = false) { _, existing -> existing?.let { merge(it, cartoon, sourceName, lines) as CartoonInfo } }
                // A blank stored key counts as SORT_ORDER. For example, sortByKey "" with reversal
                // true gives source order, reversed.
                sortState.value = sortStateOf(info.sortByKey.ifBlank { SORT_ORDER }, info.reversal)
                // Replaces the whole state, which clears any error fields left from an earlier
                // attempt.
                detailState.value = DetailState(isLoading = false, cartoonInfo = info)
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation, from a newer load or from the scope ending, must not be shown as a
                // load error.
                throw e
            } catch (e: Throwable) {
                // Drops cartoonInfo, so the init collector stops applying rows until a load
                // succeeds; errorMsg is "" when the throwable has no message.
                detailState.value = DetailState(
                    isLoading = false,
                    isError = true,
                    errorMsg = e.message.orEmpty(),
                    throwable = e,
                    cartoonInfo = null,
                )
            }
        }
    }

    /** Orders the episode lists by [key] ([isReverse]: backwards) for [cartoonInfo]; a library title keeps it. */
    fun setCartoonSort(key: String, isReverse: Boolean, cartoonInfo: CartoonInfo) {
        // The ordering changes at once, even before the write finishes.
        sortState.value = sortStateOf(key, isReverse)
        // Changes nothing while no info is shown.
        updateInfo(cartoonInfo.copy(sortByKey = key, reversal = isReverse))
        // For a title with no stored row the mutation returns null; only the two sort fields of an
        // existing row change, without notification.
        write(cartoonInfo, notify = false) { _, existing -> existing?.copy(sortByKey = key, reversal = isReverse) }
    }

    /**
     * Stars or unstars [cartoonInfo]. Starring asks for tags first when there are any
     * ([starDialogFlow]); [dialogSetCartoonStar] finishes it.
     */
    fun setCartoonStar(isStar: Boolean, cartoonInfo: CartoonInfo) {
        // Launched because reading the tags suspends.
        viewModelScope.launch {
            if (!isStar) {
                // With isStar false the write runs at once and no tag choice is shown; the
                // mutation uses the stored row if there is one, otherwise the given info, and its
                // result is cast to CartoonInfo.
                val unstar = DetailedCallback(1)
                write(cartoonInfo, notify = true) { _, existing -> unstar.invoke(existing ?: cartoonInfo) as CartoonInfo }
                return@launch
            }
            // Only the first emission of the tag flow is read; each entry is mapped to a
            // CartoonTag with its id, label and order.
            val tags = cartoonRepository.flowAllTag().first().map { CartoonTag(it.id, it.label, it.order) }
            // With no tags the title is starred directly with an empty list; otherwise the dialog
            // keeps the info passed in until the choice is made.
            if (tags.isEmpty()) {
                star(cartoonInfo, emptyList())
            } else {
                starDialog.value = StarDialogState(cartoonInfo, tags)
            }
        }
    }

    /** Stars the title of the open tag choice with [tags] (none: no tags); closes the choice. */
    fun dialogSetCartoonStar(tags: List<CartoonTag>) {
        // Returns without writing when no choice is open, for example on a second confirm tap.
        val dialog = starDialog.value ?: return
        // Cleared before the star is written, so a repeated confirm finds null and cannot star
        // twice.
        starDialog.value = null
        viewModelScope.launch { star(dialog.cartoonInfo, tags) }
    }

    // Closes the choice without writing anything.
    fun dismissStarDialog() {
        starDialog.value = null
    }

    private fun star(cartoonInfo: CartoonInfo, tags: List<CartoonTag>) {
        // Which of the two objects is used depends only on whether tags is empty; both are applied
        // to the stored row, or to the given info when there is none.
        val starWith = if (tags.isEmpty()) DetailedCallback(2) else CartoonPlayingCallback(tags, 2)
        write(cartoonInfo, notify = true) { _, existing -> starWith.invoke(existing ?: cartoonInfo) as CartoonInfo }
    }

    // Changes nothing during loading or after an error, so a sort change cannot create a shown
    // info on its own.
    private fun updateInfo(info: CartoonInfo) {
        val state = detailState.value
        if (state.cartoonInfo != null) detailState.value = state.copy(cartoonInfo = info)
    }

    // Each call launches its own coroutine, so callers never wait for the repository. The second
    // argument of the mutation is what these callers treat as the stored row, possibly null.
    // notify is true only for star changes.
    private fun write(
        cartoonInfo: CartoonInfo,
        notify: Boolean,
        mutation: (CartoonRepository.MutationTarget, CartoonInfo?) -> CartoonInfo?,
    ) {
        viewModelScope.launch {
            cartoonRepository.mutateCartoonInfo(
                listOf(CartoonRepository.MutationTarget(cartoonInfo.id, cartoonInfo.source, cartoonInfo)),
                notify,
                mutation,
            )
        }
    }

    // Nothing here reads instance state, so these functions can be used without a view model.
    companion object {
        /**
         * These keys are stored in CartoonInfo.sortByKey, so changing them would stop matching
         * keys already saved.
         */
        const val SORT_ORDER = "order"
        const val SORT_LABEL = "label"

        /** The episode orderings: by the source's order, or by label with numbers compared as numbers. */
        fun sortStateOf(current: String, isReverse: Boolean): SortState<Episode> = SortState(
            listOf(
                SortBy(SORT_ORDER, "默认", compareBy { it.order }),
                SortBy(SORT_LABEL, "名称", Comparator { a, b -> compareLabels(a.label, b.label) }),
            ),
            current,
            isReverse,
        )

        /** Compares runs of digits by value, the rest by character: "第2集" before "第10集". */
        fun compareLabels(a: String, b: String): Int {
            // Splits the label into maximal runs of digits or non-digits: "第10集" gives "第", "10",
            // "集". No run is empty, so x[0] below is safe.
            val partsA = Regex("""\d+|\D+""").findAll(a).map { it.value }.toList()
            val partsB = Regex("""\d+|\D+""").findAll(b).map { it.value }.toList()
            for (i in 0 until minOf(partsA.size, partsB.size)) {
                val x = partsA[i]
                val y = partsB[i]
                // Numbers compare by length after leading zeros are removed, then character by
                // character, so digit runs of any length work without overflow. Example: "2"
                // against "10" compares lengths 1 and 2 and gives a negative result. "007" and "7"
                // are equal here.
                val c = if (x[0].isDigit() && y[0].isDigit()) {
                    x.trimStart('0').length.compareTo(y.trimStart('0').length).takeIf { it != 0 }
                        ?: x.trimStart('0').compareTo(y.trimStart('0'))
                } else {
                    // A digit run against a non-digit run, or two text runs, compare by character
                    // codes.
                    x.compareTo(y)
                }
                if (c != 0) return c
            }
            // When all shared runs are equal, the label with fewer runs sorts first: "第2" comes
            // before "第2集". An empty label sorts before any non-empty one.
            return partsA.size.compareTo(partsB.size)
        }

        /** A tag's label. */
        @JvmStatic
        fun mapTag(tag: CartoonTag): String = tag.label

        /** [info] no longer starred, without tags. */
        @JvmStatic
        fun updateStar(info: CartoonInfo): CartoonInfo = info.copy(starTime = 0L, tags = "")

        /** [info] starred now, without tags. */
        @JvmStatic
        fun mapInfo(info: CartoonInfo): CartoonInfo = updateInfo(emptyList<CartoonTag>(), info)

        /** [info] starred now with [tags] (CartoonTags), their labels in tag order. */
        @JvmStatic
        fun updateInfo(tags: List<*>, info: CartoonInfo): CartoonInfo {
            // The star time is the wall clock in milliseconds at the moment of the call.
            val now = System.currentTimeMillis()
            // Elements that are not CartoonTag are silently dropped. Example: "B" with order 2 and
            // "A" with order 1 give "A, B"; an empty list gives "".
            val labels = tags.filterIsInstance<CartoonTag>().sortedBy { it.order }.joinToString(", ") { mapTag(it) }
            return info.copy(starTime = now, tags = labels)
        }

        /** [this] with the favourite, history and sort fields of the stored [row]. */
        fun CartoonInfo.withUserFields(row: CartoonInfo): CartoonInfo = copy(
            starTime = row.starTime, tags = row.tags, upTime = row.upTime,
            sortByKey = row.sortByKey, reversal = row.reversal,
            lastHistoryTime = row.lastHistoryTime, lastPlayLineEpisodeString = row.lastPlayLineEpisodeString,
            lastLineId = row.lastLineId, lastLinesIndex = row.lastLinesIndex, lastLineLabel = row.lastLineLabel,
            lastEpisodeId = row.lastEpisodeId, lastEpisodeOrder = row.lastEpisodeOrder, lastEpisodeIndex = row.lastEpisodeIndex,
            lastEpisodeLabel = row.lastEpisodeLabel, lastTotalTile = row.lastTotalTile, lastProcessTime = row.lastProcessTime,
        )

    }
}
