/*
 * Handles a long press on a history row: it plays the long-press haptic through hapticFeedback,
 * then passes the cartoon to onLongPress.
 */
package com.tortaza.easybangumi4.v2.ui.history

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo

internal class HistoryItemLongPressAction(
    private val hapticFeedback: HapticFeedback,
    private val onLongPress: (CartoonInfo) -> Unit,
    private val cartoon: CartoonInfo,
) : Function0<Unit> {
override operator fun invoke(): Unit {
    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    onLongPress(cartoon)
}
}
