package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.g1_2
import androidx.compose.material3.a4_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import androidx.compose.ui.text.font.l_2
import androidx.compose.runtime.internal.a_2 as lambdaInstance

import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object `ComposableSingletons$DownloadSettingV2Kt` {
    /**
     * Dialog text block with the folder-choice title above its message, stacked in one column.
     */
    internal var lambda_1: Function2<*, *, *> = lambdaInstance(
        { composer: i_2?, changed: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((changed and 3) == 2 && (composer as m_2).C()) {
                composer.P()
                return@lambdaInstance
            }
            val columnModifier = a_2.s(n_2.b, 13f)
            val columnMeasurePolicy = androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.layout.h.c,
                androidx.compose.ui.b_2.m,
                composer,
                0
            )
            val composerImpl = composer as m_2
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnNodeModifier = androidx.compose.ui.a_2.c(composer, columnModifier)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            val applier = composerImpl.a
            // Emit the column node, creating it when inserting and reusing it otherwise.
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.h0()
            }
            androidx.compose.runtime.c_2.X(composer, columnMeasurePolicy, androidx.compose.ui.node.g_2.g)
            androidx.compose.runtime.c_2.X(composer, columnLocals, androidx.compose.ui.node.g_2.f)
            val setKeyHash = androidx.compose.ui.node.g_2.j
            // As with the other nodes, the key hash is written only when inserting or when the
            // stored value differs from columnKeyHash.
            if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                android.support.v4.media.session.a_2.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.X(composer, columnNodeModifier, androidx.compose.ui.node.g_2.d)
            val title = ae.c_2.h(composer, R.string.choose_folder_to_bangumi)
            val tokens = V2Tokens.INSTANCE
            a4_2.b(
                title,
                null,
                tokens.getTextPrimary(composer, 6),
                zd.b_2.f(14),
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
            a4_2.b(
                ae.c_2.h(composer, R.string.choose_folder_to_bangumi_msg),
                a_2.w(n_2.b, 0.0f, 4f, 0.0f, 0.0f, 13),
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
                3120,
                0,
                131056
            )
            // A single p(true) matches the single Y() above, since only one node is opened here.
            // The developers card opens two and ends with two.
            composerImpl.p(true)
        },
        0,
        false
    )

    /**
     * Confirm label in the accent colour, matching the restore label in the danmaku dialog.
     */
    internal var lambda_2: Function3<*, *, *, *> = lambdaInstance(
        { buttonScope: g1_2, composer: i_2?, changed: Int ->
            if ((changed and 17) == 16 && (composer as m_2).C()) {
                composer.P()
                return@lambdaInstance
            }
            a4_2.b(
                ae.c_2.h(composer, R.string.confirm),
                null,
                V2Theme.INSTANCE.getColors(composer, 6).getAccent_0d7_KjU(),
                0L,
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
                0,
                0,
                131066
            )
        },
        0,
        false
    )

    /**
     * Cancel label in the secondary text colour, the same as the cancel label in the danmaku
     * dialog.
     */
    internal var lambda_3: Function3<*, *, *, *> = lambdaInstance(
        { buttonScope: g1_2, composer: i_2?, changed: Int ->
            if ((changed and 17) == 16 && (composer as m_2).C()) {
                composer.P()
                return@lambdaInstance
            }
            a4_2.b(
                ae.c_2.h(composer, R.string.cancel),
                null,
                V2Tokens.INSTANCE.getTextSecondary(composer, 6),
                0L,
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
                0,
                0,
                131066
            )
        },
        0,
        false
    )
}
