/*
 * Deletes a single history entry by passing its stored cartoon to onDeleteOne.
 */
package com.tortaza.easybangumi4.v2.ui.history

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo

internal class HistoryItemDeleteAction(
    private val onDeleteOne: (CartoonInfo) -> Unit,
    private val cartoon: CartoonInfo,
) : Function0<Unit> {
    override operator fun invoke(): Unit = onDeleteOne(cartoon)
}
