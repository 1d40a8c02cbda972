package com.tortaza.easybangumi4.v2.ui.tags

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.a4_2
import androidx.compose.material3.y0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.a_2
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/**
 * Shared content lambdas for the tag UI, each created once and reused. The lambdas without a
 * receiver test only bits 0 and 1 of changed: 2 may skip, while 0 or 3 always runs.
 */
object `ComposableSingletons$CartoonTagV2Kt` {

    // Each lambda skips to the end of its group when its inputs are unchanged and the composer allows it
    internal val lambda_1: (Composer, Int) -> Any? = a_2(content@{ composer: Composer, changed: Int ->
        if ((changed and 3) == 2) {
            val composerImpl: ComposerImpl = composer as ComposerImpl
            if (composerImpl.C()) {
                composerImpl.P()
                return@content
            }
        }
        y0_2.b(
            zd.b_2.b(),
            ae.c_2.h(composer, R.string.new_tag),
            V2Theme.getColors(composer, 6).accent,
            null,
            composer,
            0,
            4
        )
    }, 779318123, false)

    /**
     * With a RowScope receiver the mask is 17 instead of 3. For example, changed = 16 or 18 may
     * skip, and 17 always runs.
     */
    internal val lambda_2: (RowScope, Composer, Int) -> Any? = a_2(content@{ textButton: RowScope, composer: Composer, changed: Int ->
        if ((changed and 17) == 16) {
            val composerImpl: ComposerImpl = composer as ComposerImpl
            if (composerImpl.C()) {
                composerImpl.P()
                return@content
            }
        }
        // The delete label uses the error color, while the cancel label in lambda_3 uses the
        // primary text color.
        a4_2.b(
            ae.c_2.h(composer, R.string.delete),
            null,
            V2Tokens.getError(composer, 6),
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
    }, -1616898972, false)

    internal val lambda_3: (RowScope, Composer, Int) -> Any? = a_2(content@{ textButton: RowScope, composer: Composer, changed: Int ->
        if ((changed and 17) == 16) {
            val composerImpl: ComposerImpl = composer as ComposerImpl
            if (composerImpl.C()) {
                composerImpl.P()
                return@content
            }
        }
        a4_2.b(
            ae.c_2.h(composer, R.string.cancel),
            null,
            V2Tokens.getTextPrimary(composer, 6),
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
    }, -1949542110, false)

    internal val lambda_4: (Composer, Int) -> Any? = a_2(content@{ composer: Composer, changed: Int ->
        if ((changed and 3) == 2) {
            val composerImpl: ComposerImpl = composer as ComposerImpl
            if (composerImpl.C()) {
                composerImpl.P()
                return@content
            }
        }
        // This label and the one in lambda_5 are literals, not R.string resources, so unlike the
        // other labels they do not follow the app locale.
        a4_2.b(
            "删除标签",
            null,
            V2Tokens.getTextPrimary(composer, 6),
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
            6,
            0,
            131066
        )
    }, 487934077, false)

    internal val lambda_5: (Composer, Int) -> Any? = a_2(content@{ composer: Composer, changed: Int ->
        if ((changed and 3) == 2) {
            val composerImpl: ComposerImpl = composer as ComposerImpl
            if (composerImpl.C()) {
                composerImpl.P()
                return@content
            }
        }
        y0_2.b(
            v5.h.i(),
            "拖动排序",
            V2Tokens.getTextSecondary(composer, 6),
            null,
            composer,
            48,
            4
        )
    }, 1033225196, false)

    internal val lambda_6: (Composer, Int) -> Any? = a_2(content@{ composer: Composer, changed: Int ->
        if ((changed and 3) == 2) {
            val composerImpl: ComposerImpl = composer as ComposerImpl
            if (composerImpl.C()) {
                composerImpl.P()
                return@content
            }
        }
        // This uses the same error color as the delete label in lambda_2.
        y0_2.b(
            be.c_2.d(),
            ae.c_2.h(composer, R.string.delete_tag),
            V2Tokens.getError(composer, 6),
            null,
            composer,
            0,
            4
        )
    }, 99635463, false)

    internal val lambda_7: (RowScope, Composer, Int) -> Any? = a_2(content@{ textButton: RowScope, composer: Composer, changed: Int ->
        if ((changed and 17) == 16) {
            val composerImpl: ComposerImpl = composer as ComposerImpl
            if (composerImpl.C()) {
                composerImpl.P()
                return@content
            }
        }
        // The confirm label uses the accent color, as lambda_1 does.
        a4_2.b(
            ae.c_2.h(composer, R.string.confirm),
            null,
            V2Theme.getColors(composer, 6).accent,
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
    }, 2117203105, false)

    internal val lambda_8: (RowScope, Composer, Int) -> Any? = a_2(content@{ textButton: RowScope, composer: Composer, changed: Int ->
        if ((changed and 17) == 16) {
            val composerImpl: ComposerImpl = composer as ComposerImpl
            if (composerImpl.C()) {
                composerImpl.P()
                return@content
            }
        }
        // Same content as lambda_3, kept as a separate instance.
        a4_2.b(
            ae.c_2.h(composer, R.string.cancel),
            null,
            V2Tokens.getTextPrimary(composer, 6),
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
    }, -280784733, false)
}
