/*
 * Handles a tap on a history row: with no selection it opens the cartoon through onItemClick,
 * otherwise it toggles that cartoon's selection.
 */
package com.tortaza.easybangumi4.v2.ui.history

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.ui.main.history.HistoryViewModel

internal class HistoryItemClickAction(
    private val state: HistoryViewModel.HistoryState,
    private val onItemClick: (CartoonInfo) -> Unit,
    private val cartoon: CartoonInfo,
    private val onToggleSelection: (CartoonInfo) -> Unit,
) : Function0<Unit> {
override operator fun invoke(): Unit {
        // The selection is read when the tap happens, not when the action is built.
        if (state.selection.isEmpty()) {
            onItemClick(cartoon)
        } else {
            onToggleSelection(cartoon)
        }
    }
}
