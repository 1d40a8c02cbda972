package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.material3.a4_2
import androidx.compose.material3.y0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import androidx.compose.ui.text.font.l_2
import androidx.compose.runtime.internal.a_2 as lambdaInstance

import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object `ComposableSingletons$DevelopersSettingV2Kt` {
    /**
     * Static card for the JavaScript extension entry: an icon, then a column holding a title and
     * subtitle, all inside one row.
     */
    internal var lambda_1: Function3<*, *, *, *> = lambdaInstance(
        { sectionScope: t_2, composer: i_2?, changed: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((changed and 17) == 16 && (composer as m_2).C()) {
                composer.P()
                return@lambdaInstance
            }
            val rowModifier = a_2.s(n_2.b, 16f)
            val rowMeasurePolicy = e1_2.b(
                androidx.compose.foundation.layout.h.a,
                androidx.compose.ui.b_2.k,
                composer,
                48
            )
            val composerImpl = composer as m_2
            // Key hash and locals are read before Y() opens the row. The column reads its own pair
            // the same way before its own Y().
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.m()
            val rowNodeModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            val applier = composerImpl.a
            // Emit the row node, creating it when inserting and reusing it otherwise.
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.h0()
            }
            // These setters are fetched once and reused for the column below. Both nodes therefore
            // receive measure policy, locals, key hash and modifier in the same order.
            val setMeasurePolicy = androidx.compose.ui.node.g_2.g
            androidx.compose.runtime.c_2.X(composer, rowMeasurePolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.X(composer, rowLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.j
            // The key hash is written only when inserting or when the stored value differs from
            // rowKeyHash.
            if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                android.support.v4.media.session.a_2.w(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.c_2.X(composer, rowNodeModifier, setModifier)
            // The icon is emitted inside the row before the column, so it comes first in the row.
            y0_2.b(
                ae.q_2.i(),
                null,
                V2Theme.INSTANCE.getColors(composer, 6).getAccent_0d7_KjU(),
                null,
                composer,
                48,
                4
            )
            val columnModifier = a_2.w(n_2.b, 12f, 0.0f, 0.0f, 0.0f, 14)
            val columnMeasurePolicy = androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.layout.h.c,
                androidx.compose.ui.b_2.m,
                composer,
                0
            )
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnNodeModifier = androidx.compose.ui.a_2.c(composer, columnModifier)
            // Emit the column node holding the two texts.
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.h0()
            }
            androidx.compose.runtime.c_2.X(composer, columnMeasurePolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.X(composer, columnLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                android.support.v4.media.session.a_2.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.X(composer, columnNodeModifier, setModifier)
            val title = ae.c_2.h(composer, R.string.js_extension)
            val tokens = V2Tokens.INSTANCE
            a4_2.b(
                title,
                null,
                tokens.getTextPrimary(composer, 6),
                zd.b_2.f(16),
                null,
                l_2.f,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199680,
                0,
                131026
            )
            // This subtitle is a literal string, while the title above comes from
            // R.string.js_extension.
            a4_2.b(
                "JavaScript 番源扩展支持已启用",
                a_2.w(n_2.b, 0.0f, 3f, 0.0f, 0.0f, 13),
                tokens.getTextSecondary(composer, 6),
                zd.b_2.f(12),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3126,
                0,
                131056
            )
            // These two calls pair with the two Y() calls above: the column's first, then the
            // row's. Keep their count equal to the number of nodes opened.
            composerImpl.p(true)
            composerImpl.p(true)
        },
        2043408688,
        false
    )
}
