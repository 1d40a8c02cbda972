package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.material3.a4_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import yb.p

internal class RepositoryMessageContent(
    private val message: String,
) : p {
    /**
     * Generic entry point: p2 must be a Number and is read as the changed flags. A p1 that is not
     * i_2 throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as i_2, (p2 as Number).toInt())
        return ob.j_2.a
    }

    fun invoke(composer: i_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if (changed and 0x3 == 0x2) {
            val composerImpl = composer as m_2
            if (composerImpl.C()) {
                composerImpl.P()
                return
            }
        }
        a4_2.b(
            message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }
}
