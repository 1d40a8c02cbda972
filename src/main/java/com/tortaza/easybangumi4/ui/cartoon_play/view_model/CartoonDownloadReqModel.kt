/*
 * Backs the download dialog with a StateFlow of the form, where each change copies the whole state
 * and most changes clear the shown warning. The person picks a target first (the flat folder, a
 * cartoon from the local library, or a new one by name) and then the starting number. next and
 * confirm check the form and look for a name already in the library or numbers already used.
 * confirm then turns each episode into a CartoonDownloadReq for the task manager. The library list
 * is read at construction and again on refresh.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.view_model

import androidx.lifecycle.ViewModel
import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadReq
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.CartoonLocalItem
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadTaskManager
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

/**
 * The download dialog of the playback page: the chosen [episodes] of [playLine] go to a local cartoon
 * (one of the library's, or a new one with a name and numbers) or to the flat folder.
 */
class CartoonDownloadReqModel(
    private val cartoonInfo: CartoonInfo,
    private val playLine: PlayLine,
    private val episodes: List<Episode>,
    /** Binds each downloaded file to its episode (the media-source sheet's "download a new video"). */
    private val bindAfterDownload: Boolean = false,
    private val local: CartoonLocalController = Inject.get(),
    private val manager: CartoonDownloadTaskManager = Inject.get(),
) : ViewModel() {

    /** A warning the dialog shows over the form. */
    sealed class Dialog {
        /**
         * Carries the trimmed name that is already a local title.
         */
        data class NameRepeat(val name: String) : Dialog()
        /**
         * The numbers of this download that the chosen cartoon already uses.
         */
        data class NumberRepeat(val numbers: List<Int>) : Dialog()
    }

    /** The dialog's steps: where to (a local cartoon or the flat folder), then the episodes' numbers or names. */
    enum class Step { TARGET, EPISODES }

    /**
     * Copied whole on every change; count and enabled are computed from it each time they are
     * read.
     */
    data class State(
        val episodes: List<Episode> = emptyList(),
        val localItems: List<CartoonLocalItem> = emptyList(),
        val toFlat: Boolean = false,
        /** The local cartoon chosen; null makes a new one named [newName]. */
        val localItemId: String? = null,
        val newName: String = "",
        /** The number of the first episode in the local cartoon; the others follow it. */
        val startNumber: String = "1",
        val quick: Boolean = false,
        val dialog: Dialog? = null,
        val step: Step = Step.TARGET,
    ) {
        val count: Int get() = computeCount(this)
        val enabled: Boolean get() = computeEnabled(this)

        companion object {
            // Null when a new cartoon is made or when the chosen id is not in localItems, for
            // example after it left the library.
            @JvmStatic
            fun computeSelection(state: State): CartoonLocalItem? = state.localItems.find { it.itemId == state.localItemId }

            /** The episodes with the number each gets. */
            @JvmStatic
            fun computeItems(state: State): List<Pair<Episode, Int>> {
                // An unparsable start falls back to 1. Example: "5" with three episodes gives 5, 6
                // and 7.
                val start = state.startNumber.toIntOrNull() ?: 1
                return state.episodes.mapIndexed { i, e -> e to start + i }
            }

            // Needs episodes, a target (flat, a chosen id or a non-blank name) and, except for the
            // flat folder, a start number that parses; "" or a number too big for Int disables it.
            @JvmStatic
            fun computeEnabled(state: State): Boolean =
                state.episodes.isNotEmpty() && (state.toFlat || state.localItemId != null || state.newName.isNotBlank()) &&
                    (state.toFlat || state.startNumber.toIntOrNull() != null)

            @JvmStatic
            fun computeCount(state: State): Int = state.episodes.size
        }
    }

    /**
     * localItemId is still null here, so nextNumber gives 1 and the form opens at "1" with the
     * cartoon's name.
     */
    private val _state = MutableStateFlow(
        State(episodes, local.scan().items, newName = cartoonInfo.name).let { it.copy(startNumber = nextNumber(it).toString()) },
    )
    val state: StateFlow<State> = _state

    /**
     * Snapshot of the form as opened, for reset.
     */
    private val initial = _state.value

    /** The name an episode's file takes in the flat folder. */
    fun flatFileName(episode: Episode): String = "${cartoonInfo.name} ${episode.label}"

    /** On to the episodes' step; a new cartoon's taken name is warned of first. */
    fun next(): Boolean {
        val state = _state.value
        if (!State.computeEnabled(state)) return false
        // An id not found in localItems counts as a new cartoon here, so the typed name is checked
        // too.
        if (!state.toFlat && State.computeSelection(state) == null && local.hasTitle(state.newName)) {
            _state.value = state.copy(dialog = Dialog.NameRepeat(state.newName.trim()))
            return false
        }
        // Moving on also clears any warning.
        _state.value = state.copy(step = Step.EPISODES, dialog = null)
        return true
    }

    /** Back to where the episodes go. */
    fun back() {
        _state.value = _state.value.copy(step = Step.TARGET, dialog = null)
    }

    /** The form as it opened (the library's cartoons as last read). */
    fun reset() {
        // The current library list is kept, so reset never shows an older read than refresh gave.
        _state.value = initial.copy(localItems = _state.value.localItems)
    }

    /** The library's cartoons are read again; a chosen one that went is no longer chosen. */
    fun refresh() {
        val items = local.scan().items
        val state = _state.value
        // startNumber is left as it is, even when the choice is dropped.
        _state.value = state.copy(localItems = items, localItemId = state.localItemId?.takeIf { id -> items.any { it.itemId == id } })
    }

    /**
     * The chosen cartoon's highest numeric episode plus one; non-numeric episodes are skipped.
     * Example: "1", "2" and "SP" give 3; no choice or no numbers give 1.
     */
    private fun nextNumber(state: State): Int =
        (State.computeSelection(state)?.episodes?.mapNotNull { it.episode.toIntOrNull() }?.maxOrNull() ?: 0) + 1

    fun setFlat(flat: Boolean) {
        _state.value = _state.value.copy(toFlat = flat, dialog = null)
    }

    /** Chooses a local cartoon (null: a new one); the numbers go on after its last one. */
    fun chooseLocal(itemId: String?) {
        // The id goes in first because nextNumber reads the choice from the state it is given.
        val next = _state.value.copy(localItemId = itemId, dialog = null)
        _state.value = next.copy(startNumber = nextNumber(next).toString())
    }

    fun changeName(name: String) {
        _state.value = _state.value.copy(newName = name, dialog = null)
    }

    fun changeStartNumber(number: String) {
        // Non-digits are removed: "1a2" becomes "12".
        _state.value = _state.value.copy(startNumber = number.filter(Char::isDigit), dialog = null)
    }

    fun setQuick(quick: Boolean) {
        // Unlike the other setters, this keeps the warning.
        _state.value = _state.value.copy(quick = quick)
    }

    fun dismissDialog() {
        _state.value = _state.value.copy(dialog = null)
    }

    /**
     * Starts the downloads; false (with the warning in the state) when the new cartoon's name is taken
     * or a number is already used in the chosen cartoon.
     */
    fun confirm(): Boolean {
        val state = _state.value
        // The checks of next run again, since the form can change after next or confirm can be
        // called without it.
        if (!State.computeEnabled(state)) return false
        val items = State.computeItems(state)
        val target = if (state.toFlat) null else State.computeSelection(state)
        if (!state.toFlat && target == null && local.hasTitle(state.newName)) {
            _state.value = state.copy(dialog = Dialog.NameRepeat(state.newName.trim()))
            return false
        }
        // Numeric episodes of the chosen cartoon; an empty set when flat or new.
        val used = target?.episodes?.mapNotNull { it.episode.toIntOrNull() }?.toSet().orEmpty()
        // Example: used 1..3, start 3 and two episodes give numbers 3 and 4, so [3] is reported.
        val repeat = items.map { it.second }.filter { it in used }
        if (repeat.isNotEmpty()) {
            _state.value = state.copy(dialog = Dialog.NumberRepeat(repeat))
            return false
        }
        // Flat downloads get an empty id, and a new cartoon gets the folder name made from its
        // typed name.
        val itemId = when {
            state.toFlat -> ""
            target != null -> target.itemId
            else -> CartoonLocalController.folderName(state.newName)
        }
        // With no target, the flat folder included, the typed name trimmed.
        val title = target?.title ?: state.newName.trim()
        // Quick download takes the first registered engine; with quick off or no engine
        // registered, it stays null.
        val engine = if (state.quick) manager.registry.getDescriptors().firstOrNull()?.id else null
        // One request per episode, each with a new random id; the description falls back to the
        // intro when blank.
        manager.newDownload(items.map { (episode, number) ->
            CartoonDownloadReq(
                UUID.randomUUID().toString(), cartoonInfo.id, cartoonInfo.source, cartoonInfo.name, cartoonInfo.coverUrl,
                cartoonInfo.url, cartoonInfo.description.ifBlank { cartoonInfo.intro }, cartoonInfo.genre, playLine, episode,
                itemId, title, number,
                if (state.toFlat) flatFileName(episode) else episode.label,
                quickDownloadEngineId = engine, bindAfterDownload = bindAfterDownload,
            )
        })
        return true
    }
}
