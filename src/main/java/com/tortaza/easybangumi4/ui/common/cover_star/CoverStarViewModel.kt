/*
 * Keeps the starred titles as state and toggles a cover's star. stateFlow maps the repository's
 * star flow to a State whose identify set lets list cells mark starred covers. dispatchStar
 * unstars a favourite. Otherwise it stars at once when no tags exist, and when tags exist it parks
 * the cover in pending and shows a checkbox dialog; on confirm, onDialogData takes the cover back
 * and passes the ticked tags to realStar. realStar updates the stored row, or builds a new one
 * from the cover.
 */
package com.tortaza.easybangumi4.ui.common.cover_star

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.star.CartoonStarController
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.toIdentify
import com.tortaza.easybangumi4.ui.common.MoeDialogData
import com.tortaza.easybangumi4.ui.common.show
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Stars and unstars titles from their covers (search results, pages): which covers are favourites,
 * and a star that first asks for the tags when there are any.
 */
class CoverStarViewModel : ViewModel() {

    /**
     * Both dependencies come from the injector when the view model is constructed.
     */
    private val cartoonRepository: CartoonRepository = Inject.get()
    private val cartoonStarController: CartoonStarController = Inject.get()

    /**
     * Being a data class, two States with equal lists compare equal. identifySet is a lazy body
     * property, so it is not part of equals and is computed at most once per instance.
     */
    data class State(val starInfos: List<CartoonInfo> = emptyList()) {
        /** The [toIdentify] keys of the favourites. */
        @Suppress("UNCHECKED_CAST")
        val identifySet: Set<String> by lazy(CoverStarStateLambda(this, 1) as () -> Set<String>)

        companion object {
            // Builds each key from a summary of the info's id and source, so a cover and a stored
            // info with the same pair give the same key. Duplicates collapse in the set.
            @JvmStatic
            fun derivedValue(state: State): Set<String> =
                state.starInfos.map { CartoonSummary(it.id, it.source).toIdentify() }.toSet()

            // True when at least one title is starred.
            @JvmStatic
            fun derivedFlag(state: State): Boolean = state.starInfos.isNotEmpty()
        }
    }

    /**
     * Eagerly starts collecting at construction and keeps going for the view model's whole life.
     * Until the first emission, readers see an empty State, so no cover shows as starred.
     */
    val stateFlow: StateFlow<State> = cartoonRepository.flowAllStar().map { State(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, State())

    /**
     * Two predicate objects: infoFilter is used through isStar, and tagFilter is used in realStar.
     */
    private val infoFilter = CoverStarMapLambda(0)
    private val tagFilter = CoverStarMapLambda(1)

    /**
     * Comparing to true makes a null or non-Boolean result count as not starred.
     */
    private fun isStar(info: CartoonInfo) = infoFilter.invoke(info) == true

    /** The covers waiting in the tag dialog, by identify key, and the tags ticked there. */
    private val pending = HashMap<String, CartoonCover>()
    /**
     * A snapshot-state list, so the dialog's checkboxes recompose when a tag is ticked or
     * unticked. It is cleared for each new dialog, so ticks never carry over from an earlier one.
     */
    private val dialogTags = mutableStateListOf<CartoonTag>()

    /** Unstars [cover] when it is a favourite; else stars it, asking for its tags when there are tags. */
    fun dispatchStar(cover: CartoonCover) {
        // The look-up and tag read suspend inside viewModelScope, so the toggle completes after
        // this call has returned.
        viewModelScope.launch {
            val existing = cartoonRepository.getByCartoonSummary(cover.id, cover.source)
            // A stored row that isStar rejects falls through to starring, and realStar then keeps
            // that row's other fields.
            if (existing != null && isStar(existing)) {
                cartoonRepository.deleteStar(listOf(existing))
                return@launch
            }
            // Takes only the current tag list, the first emission, instead of collecting.
            val tags = cartoonStarController.flowTags().first()
            if (tags.isEmpty()) {
                realStar(cover, emptyList())
                return@launch
            }
            // pending is keyed by the identify key, so two covers with the same id and source
            // share one slot.
            val identify = cover.toIdentify()
            pending[identify] = cover
            dialogTags.clear()
            val onConfirm = CoverStarCallback(this@CoverStarViewModel, identify, 0)
            MoeDialogData.AlertDialog(
                title = APP.instance.getString(R.string.change_tag),
                confirmLabel = APP.instance.getString(R.string.confirm),
                onConfirm = { onConfirm(it) },
                dismissLabel = APP.instance.getString(R.string.cancel),
                onDismiss = { pending.remove(identify) },
                content = {
                    Column {
                        // "tag in dialogTags" is read during composition, so each row's check mark
                        // follows the list.
                        tags.forEach { tag ->
                            val checked = tag in dialogTags
                            // checked is captured at composition time. The toggle stays correct
                            // because any change recomposes the row with the new value.
                            val toggle = { if (checked) dialogTags.remove(tag) else dialogTags.add(tag) }
                            Row(Modifier.fillMaxWidth().clickable { toggle() }, verticalAlignment = Alignment.CenterVertically) {
                                Checkbox(checked = checked, onCheckedChange = { toggle() })
                                Text(tag.label)
                            }
                        }
                    }
                },
            ).show()
        }
    }

    /** A long press on [cover]: a haptic pulse, then the star; [now] stars it at once, without the tag dialog. */
    fun onCollectLongClick(cover: CartoonCover, haptic: HapticFeedback, now: Boolean = false) {
        // The pulse comes before the branch, so both paths give feedback.
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        if (!now) {
            dispatchStar(cover)
            return
        }
        // The now path skips the tag look-up entirely: it unstars a favourite, or stars with no
        // tags.
        viewModelScope.launch {
            val existing = cartoonRepository.getByCartoonSummary(cover.id, cover.source)
            if (existing != null && isStar(existing)) cartoonRepository.deleteStar(listOf(existing))
            else realStar(cover, emptyList())
        }
    }

    /** Stars [cover] with the tags [tags], keeping what the library holds of it. */
    suspend fun realStar(cover: CartoonCover, tags: List<CartoonTag>) {
        // Keeps only the tags tagFilter accepts and stores their labels joined by a comma and
        // space: tags A and B give "A, B", and no tags give an empty string.
        val labels = tags.filter { tagFilter.invoke(it) == true }.map { it.label }
        // A single timestamp is taken for the whole write and becomes starTime.
        val now = System.currentTimeMillis()
        // An existing row is copied with the new star time and tags. With no row, a new info is
        // built from the cover, with a null cover URL or intro stored as an empty string.
        cartoonRepository.mutateCartoonInfo(listOf(CartoonRepository.MutationTarget(cover.id, cover.source)), true) { target, existing ->
            (existing ?: CartoonInfo(target.id, target.source, cover.title, cover.coverUrl.orEmpty(), cover.intro.orEmpty(), cover.url))
                .copy(starTime = now, tags = labels.joinToString(", "))
        }
    }

    companion object {
        /** The tag dialog of the cover [identify] was confirmed. */
        @JvmStatic
        fun onDialogData(viewModel: CoverStarViewModel, identify: String, dialog: MoeDialogData): Unit? {
            // A missing key means the dialog was dismissed or already confirmed, so nothing is
            // starred. The remove also makes each confirm take effect once.
            val cover = viewModel.pending.remove(identify) ?: return Unit
            // The ticks are copied before launching, so later changes to dialogTags do not reach
            // this star.
            val tags = viewModel.dialogTags.toList()
            viewModel.viewModelScope.launch { viewModel.realStar(cover, tags) }
            return Unit
        }

        @JvmStatic
        fun onDialogAction(dialog: MoeDialogData): Unit? {
            // Hands the dialog itself to its own dismiss callback.
            dialog.onDismiss(dialog)
            return Unit
        }

        /** A row is a favourite while starred. */
        @JvmStatic
        fun matchesInfo(info: CartoonInfo): Boolean = info.starTime > 0

        /** Only the real tags are given, not the tabs' stand-ins. */
        @JvmStatic
        fun matchesTag(tag: CartoonTag): Boolean = tag.id >= 0
    }
}
