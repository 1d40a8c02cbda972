package com.tortaza.easybangumi4.v2.ui.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.hapticfeedback.HapticFeedback

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.main.history.HistoryViewModel

import kotlin.jvm.internal.Lambda

/**
 * Renders one row of the history list for a given index. It reads the CartoonInfo at that index
 * and works out whether it is selected and whether any selection exists. It builds remembered
 * click, long-press and delete actions, then hands all of it to HistoryItemV2. Each action sits in
 * its own replace group, so the composer keeps it in a separate slot and reuses it until one of
 * its inputs changes.
 */
class HistoryListItemContent(
    private val items: List<*>,
    private val state: HistoryViewModel.HistoryState,
    private val onItemClick: (CartoonInfo) -> Unit,
    private val onToggleSelection: (CartoonInfo) -> Unit,
    private val hapticFeedback: HapticFeedback,
    private val onLongPress: (CartoonInfo) -> Unit,
    private val onDeleteOne: (CartoonInfo) -> Unit,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int): Unit {
        var dirty: Int = changed
        // Bits 0x6 describe scope. If the caller supplied none, the composer is asked and 0x4
        // (changed) or 0x2 (same) is added.
        if (changed and 0x6 == 0) {
            dirty = changed or if (composer.changedInstance(scope)) 0x4 else 0x2
        }
        // The same is done for index in bits 0x30. For example, changed=0 with a new index puts
        // 0x20 into dirty.
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Scope and index unchanged and the composer may skip: leave the group as it is
        if (dirty and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A ClassCastException is thrown if the entry at index is not a CartoonInfo.
        val info = items[index] as CartoonInfo
        composer.startReplaceGroup(1565631877)
        // Both values are read again on each recomposition of this row and passed down as plain
        // values.
        val selected = state.selection.contains(info)
        val selectionEmpty = state.selection.isEmpty()

        // Each callback is remembered and only rebuilt when its inputs change
        composer.startReplaceGroup(50509804)
        // The click action needs state as well as info and both callbacks, because it reads
        // state.selection when tapped.
        val clickChanged = composer.changed(state) or composer.changedInstance(onItemClick) or
            composer.changed(info) or composer.changedInstance(onToggleSelection)
        var clickValue = composer.rememberedValue()
        val empty = Composer.Empty
        // Composer.Empty means nothing is stored in this slot yet, as on first composition.
        if (clickChanged || clickValue === empty) {
            clickValue = HistoryItemClickAction(
                state = state, onItemClick = onItemClick,
                cartoon = info, onToggleSelection = onToggleSelection,
            )
            composer.updateRememberedValue(clickValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickValue as () -> Unit
        composer.endReplaceGroup()

        composer.startReplaceGroup(50514788)
        // The long-press action captures the haptic handle, so a new hapticFeedback also rebuilds
        // it.
        val longClickChanged = composer.changed(hapticFeedback) or composer.changedInstance(onLongPress) or
            composer.changed(info)
        var longClickValue = composer.rememberedValue()
        if (longClickChanged || longClickValue === empty) {
            longClickValue = HistoryItemLongPressAction(
                hapticFeedback = hapticFeedback, onLongPress = onLongPress, cartoon = info,
            )
            composer.updateRememberedValue(longClickValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onLongClick = longClickValue as () -> Unit
        composer.endReplaceGroup()

        composer.startReplaceGroup(50520297)
        // The delete action depends only on its callback and the item.
        val deleteChanged = composer.changedInstance(onDeleteOne) or composer.changed(info)
        var deleteValue = composer.rememberedValue()
        if (deleteChanged || deleteValue === empty) {
            deleteValue = HistoryItemDeleteAction(onDeleteOne = onDeleteOne, cartoon = info)
            composer.updateRememberedValue(deleteValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onDelete = deleteValue as () -> Unit
        composer.endReplaceGroup()

        composeWith(composer, 0) { HistoryItemV2(info, selected, selectionEmpty, onClick, onLongClick, onDelete) }
        composer.endReplaceGroup()
    }
}
