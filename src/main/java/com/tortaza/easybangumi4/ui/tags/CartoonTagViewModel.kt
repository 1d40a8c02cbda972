/*
 * Mirrors the star controller's tag flow into a Compose list and writes changes through the
 * repository. While a drag runs, emissions are skipped so they do not overwrite the locally
 * reordered list; onDragEnd then writes the new order. Dialogs share one nullable state. Every
 * write action closes the dialog before launching its repository work, except when the label is
 * refused.
 */
package com.tortaza.easybangumi4.ui.tags

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonTagOld
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.star.CartoonStarController
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The tag manager: the tags in their order (dragged into a new one), a new tag, a renamed tag (the
 * favourites that have it follow) and a deleted tag (taken off the favourites). A label must not be
 * empty.
 */
class CartoonTagViewModel : ViewModel() {

    private val cartoonRepository: CartoonRepository = Inject.get()
    private val cartoonStarController: CartoonStarController = Inject.get()

    sealed class Dialog {
        data object Create : Dialog()
        data class Rename(val tag: CartoonTag) : Dialog()
        data class Delete(val tag: CartoonTag) : Dialog()
    }

    /** The tags as shown; while a drag runs it holds the dragged order, written when the drag ends. */
    val tags = mutableStateListOf<CartoonTag>()
    val dialog = mutableStateOf<Dialog?>(null)
    /**
     * Set by onMove and cleared by onDragEnd.
     */
    private var dragging = false

    init {
        viewModelScope.launch {
            // An emission during a drag is dropped, not deferred; the next emission after the drag
            // refreshes the list.
            cartoonStarController.flowTags().collectLatest { list ->
                if (!dragging) {
                    tags.clear()
                    tags.addAll(list)
                }
            }
        }
    }

    fun dialogCreate() {
        dialog.value = Dialog.Create
    }

    fun dialogRename(tag: CartoonTag) {
        dialog.value = Dialog.Rename(tag)
    }

    fun dialogDelete(tag: CartoonTag) {
        dialog.value = Dialog.Delete(tag)
    }

    fun dialogDismiss() {
        dialog.value = null
    }

    /** [label] trimmed, or null (with the reason shown) when it is empty. */
    private fun checked(label: String): String? {
        val text = label.trim()
        // A label of only whitespace, such as "   ", counts as empty.
        if (text.isNotEmpty()) return text
        APP.instance.getString(R.string.label_empty).moeSnackBar()
        return null
    }

    /** Adds a tag [label] at the end; an empty label is refused and the dialog stays. */
    fun addTag(label: String) {
        val text = checked(label) ?: return
        dialog.value = null
        viewModelScope.launch { cartoonRepository.insertTag(text) }
    }

    /** Renames [tag] to [label]; the favourites that have the tag get the new label. */
    fun rename(tag: CartoonTag, label: String) {
        val text = checked(label) ?: return
        dialog.value = null
        // An unchanged label closes the dialog without writing anything.
        if (text == tag.label) return
        viewModelScope.launch {
            // The two writes run one after the other in one coroutine: first the tag row, keeping
            // its id and order, then renameTag, which is given the old and new labels.
            cartoonRepository.updateTags(listOf(CartoonTagOld(tag.id, text, tag.order)))
            cartoonRepository.renameTag(tag.label, text)
        }
    }

    /** Deletes [tag] and takes its label off the favourites. */
    fun delete(tag: CartoonTag) {
        dialog.value = null
        viewModelScope.launch {
            cartoonRepository.deleteTag(CartoonTagOld(tag.id, tag.label, tag.order))
            cartoonStarController.removeTagLabel(tag.label)
        }
    }

    /** A drag moved the tag at [from] to [to]. */
    fun onMove(from: Int, to: Int) {
        // Out-of-range indices are ignored and do not start a drag.
        if (from !in tags.indices || to !in tags.indices) return
        dragging = true
        // The tag is removed first, then inserted at [to]. For example, moving index 0 to 2 in [a,
        // b, c] gives [b, c, a].
        tags.add(to, tags.removeAt(from))
    }

    /** The drag ended: the order shown is kept. */
    fun onDragEnd() {
        dragging = false
        // Every tag gets its list position as its order (0, 1, 2…), not only the moved ones. This
        // is written even when no move happened.
        val ordered = tags.mapIndexed { index, tag -> CartoonTagOld(tag.id, tag.label, index) }
        viewModelScope.launch { cartoonRepository.updateTags(ordered) }
    }
}
