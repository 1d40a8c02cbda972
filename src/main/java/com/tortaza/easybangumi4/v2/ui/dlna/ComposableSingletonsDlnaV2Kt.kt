package com.tortaza.easybangumi4.v2.ui.dlna

import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i1_2
import androidx.compose.material3.a4_2
import androidx.compose.material3.j2_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.b_2
import androidx.compose.ui.n_2
import androidx.compose.ui.node.g_2
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

object `ComposableSingletons$DlnaV2Kt` {
    // Button label: change device
    internal val lambda_1: (g1_2, i_2, Int) -> Unit = androidx.compose.runtime.internal.a_2({ buttonScope: g1_2, composer: i_2, changed: Int ->
        // Skip when nothing changed since the last composition
        if ((changed and 0x11) == 0x10) {
            val composerImpl = composer as m_2
            if (composerImpl.C()) {
                composerImpl.P()
                return@a_2
            }
        }
        a4_2.b(
            ae.c_2.h(composer, R.string.change_device),
            null,
            V2Theme.getColors(composer, 6).accent_0d7_KjU,
            0L, null, null, null,
            0L, null,
            null, 0L, 0,
            false, 0, 0, null,
            null,
            composer, 0, 0, 0x1fffa,
        )
    }, -202420797, false)
    // Empty content
    internal val lambda_2: (i_2, Int) -> Unit = androidx.compose.runtime.internal.a_2({ it: i_2, its: Int ->
        if ((its and 3) == 2) {
            // This is the same kind of test on the low two bits, where only 2 (binary 10) passes.
            // Nothing is emitted after it either way, so no early return is needed.
            val composerImpl = it as m_2
            if (composerImpl.C()) {
                composerImpl.P()
            }
        }
    }, 1852155282, false)
    // Button label: cancel
    internal val lambda_3: (g1_2, i_2, Int) -> Unit = androidx.compose.runtime.internal.a_2({ buttonScope: g1_2, composer: i_2, changed: Int ->
        if ((changed and 0x11) == 0x10) {
            val composerImpl = composer as m_2
            if (composerImpl.C()) {
                composerImpl.P()
                return@a_2
            }
        }
        a4_2.b(
            ae.c_2.h(composer, R.string.cancel),
            null,
            V2Tokens.getTextSecondary(composer, 6),
            0L, null, null, null,
            0L, null,
            null, 0L, 0,
            false, 0, 0, null,
            null,
            composer, 0, 0, 0x1fffa,
        )
    }, -1048865711, false)
    // Title: prompt text followed by a progress indicator
    internal val lambda_4: (i_2, Int) -> Unit = androidx.compose.runtime.internal.a_2({ composer: i_2, changed: Int ->
        if ((changed and 3) == 2) {
            val composerImpl = composer as m_2
            if (composerImpl.C()) {
                composerImpl.P()
                return@a_2
            }
        }
        // Inlined layout node holding both children
        val alignment = b_2.k
        val measurePolicy = e1_2.b(h.a, alignment, composer, 48)
        val composerImpl = composer as m_2
        val keyHash = composerImpl.P
        val localMap = composerImpl.m()
        val modifier = n_2.b
        val materialized = androidx.compose.ui.a_2.c(composer, modifier)
        val constructor = g_2.b
        val applier = composerImpl.a
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        c_2.X(composer, measurePolicy, g_2.g)
        c_2.X(composer, localMap, g_2.f)
        val setKeyHash = g_2.j
        // The key-hash write runs on the O branch and whenever the stored value differs from
        // keyHash. A hash that is unchanged on a later pass is not written again.
        if (composerImpl.O || composerImpl.L() != keyHash) {
            android.support.v4.media.session.a_2.w(keyHash, composerImpl, keyHash, setKeyHash)
        }
        c_2.X(composer, materialized, g_2.d)
        a4_2.b(
            ae.c_2.h(composer, R.string.please_choose_device),
            null,
            V2Tokens.getTextPrimary(composer, 6),
            0L, null, null, null,
            0L, null,
            null, 0L, 0,
            false, 0, 0, null,
            null,
            composer, 0, 0, 0x1fffa,
        )
        // Only the first padding slot gets 12f and the other three stay 0f. The padded modifier is
        // then passed with 22f to i1_2.l.
        val indicatorModifier = i1_2.l(
            androidx.compose.foundation.layout.a_2.w(modifier, 12f, 0f, 0f, 0f, 14),
            22f,
        )
        j2_2.a(
            2f,
            0,
            390,
            24,
            V2Theme.getColors(composer, 6).accent_0d7_KjU,
            0L,
            composer,
            indicatorModifier,
        )
        composerImpl.p(true)
    }, -719144810, false)
    // Button label: retry
    internal val lambda_5: (g1_2, i_2, Int) -> Unit = androidx.compose.runtime.internal.a_2({ buttonScope: g1_2, composer: i_2, changed: Int ->
        if ((changed and 0x11) == 0x10) {
            val composerImpl = composer as m_2
            if (composerImpl.C()) {
                composerImpl.P()
                return@a_2
            }
        }
        // Unlike the change-device and cancel labels, this text is an inline literal rather than
        // an R.string lookup. Its flag argument is 6 rather than 0.
        a4_2.b(
            "\u91cd\u8bd5",
            null,
            V2Theme.getColors(composer, 6).accent_0d7_KjU,
            0L, null, null, null,
            0L, null,
            null, 0L, 0,
            false, 0, 0, null,
            null,
            composer, 6, 0, 0x1fffa,
        )
    }, 1970105911, false)
    // Button label: parse again
    internal val lambda_6: (g1_2, i_2, Int) -> Unit = androidx.compose.runtime.internal.a_2({ buttonScope: g1_2, composer: i_2, changed: Int ->
        if ((changed and 0x11) == 0x10) {
            val composerImpl = composer as m_2
            if (composerImpl.C()) {
                composerImpl.P()
                return@a_2
            }
        }
        // Like the retry label, this is an inline literal instead of a resource lookup, passed
        // with flag 6.
        a4_2.b(
            "\u91cd\u65b0\u89e3\u6790",
            null,
            V2Theme.getColors(composer, 6).accent_0d7_KjU,
            0L, null, null, null,
            0L, null,
            null, 0L, 0,
            false, 0, 0, null,
            null,
            composer, 6, 0, 0x1fffa,
        )
    }, 184638876, false)
}
