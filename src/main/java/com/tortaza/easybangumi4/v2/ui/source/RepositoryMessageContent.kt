package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as i_2
import com.tortaza.easybangumi4.ui.common.composeWith

internal class RepositoryMessageContent(
    private val message: String,
) : (Any?, Any?) -> Any? {
    /**
     * Generic entry point: p2 must be a Number and is read as the changed flags. A p1 that is not
     * a Composer throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as i_2, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: i_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if (changed and 0x3 == 0x2) {
            val composerImpl = composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        composeWith(composer, 0) { Text(message) }
    }
}
