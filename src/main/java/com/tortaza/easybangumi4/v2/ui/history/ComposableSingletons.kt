package com.tortaza.easybangumi4.v2.ui.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.a4_2
import androidx.compose.material3.y0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.n_2
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import icons.ClearAllIcon
import icons.SearchIcon
import resources.BackIcon
import resources.CancelIcon
import resources.ClearIcon
import resources.CommonResources
import resources.DeleteIcon
import units.TextUnits

/**
 * 历史记录页用到的可组合 lambda 单例。
 */
object `ComposableSingletons$HistoryV2Kt` {
    /** 搜索图标 */
    internal val lambda_1: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
        { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !(composer as ComposerImpl).C()) {
                // Reached only when changed and 3 is not 2, or C() is false; otherwise the else
                // branch calls P() and this body emits nothing. The icon gets its description from
                // R.string.search, so the label follows the string resources.
                y0_2.b(
                    SearchIcon.get(),
                    CommonResources.stringResource(composer, R.string.search),
                    0L,
                    null,
                    composer,
                    0,
                    12,
                )
            } else {
                (composer as ComposerImpl).P()
            }
        },
        112748470,
        false,
    )
    /** 清空图标 */
    internal val lambda_2: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
        { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !(composer as ComposerImpl).C()) {
                // Shares R.string.clear with lambda_5 but draws ClearAllIcon, so the two differ
                // only in the icon shown.
                y0_2.b(
                    ClearAllIcon.get(),
                    CommonResources.stringResource(composer, R.string.clear),
                    0L,
                    null,
                    composer,
                    0,
                    12,
                )
            } else {
                (composer as ComposerImpl).P()
            }
        },
        -1430437587,
        false,
    )
    /** 返回图标 */
    internal val lambda_3: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
        { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !(composer as ComposerImpl).C()) {
                y0_2.b(
                    BackIcon.get(),
                    CommonResources.stringResource(composer, R.string.back),
                    0L,
                    null,
                    composer,
                    0,
                    12,
                )
            } else {
                (composer as ComposerImpl).P()
            }
        },
        -914382347,
        false,
    )
    /** 提示输入搜索关键字的文字 */
    internal val lambda_4: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
        { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !(composer as ComposerImpl).C()) {
                a4_2.b(
                    CommonResources.stringResource(composer, R.string.please_input_keyword_to_search),
                    null,
                    0L,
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
                    131070,
                )
            } else {
                (composer as ComposerImpl).P()
            }
        },
        2141764243,
        false,
    )
    /** 清空图标 */
    internal val lambda_5: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
        { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !(composer as ComposerImpl).C()) {
                // Same description text as lambda_2, with ClearIcon instead of ClearAllIcon.
                y0_2.b(
                    ClearIcon.get(),
                    CommonResources.stringResource(composer, R.string.clear),
                    0L,
                    null,
                    composer,
                    0,
                    12,
                )
            } else {
                (composer as ComposerImpl).P()
            }
        },
        750874329,
        false,
    )
    /** 取消图标 */
    internal val lambda_6: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
        { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !(composer as ComposerImpl).C()) {
                y0_2.b(
                    CancelIcon.get(),
                    CommonResources.stringResource(composer, R.string.cancel),
                    0L,
                    null,
                    composer,
                    0,
                    12,
                )
            } else {
                (composer as ComposerImpl).P()
            }
        },
        768742853,
        false,
    )
    /** 全选按钮的文字 */
    internal val lambda_7: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
        { row: RowScope, composer: Composer, changed: Int ->
            if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                // This label is a literal rather than a R.string entry, so it stays the same
                // whatever string resources are in use. The 0x11/16 test matches the other
                // three-parameter lambdas here; the two-parameter ones test 3/2, so keep the test
                // matched to the signature when moving a body between them.
                a4_2.b(
                    "\u5168\u9009", // 全选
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
                    6,
                    0,
                    131066,
                )
            } else {
                (composer as ComposerImpl).P()
            }
        },
        -2002105243,
        false,
    )
    /** 反选按钮的文字 */
    internal val lambda_8: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
        { row: RowScope, composer: Composer, changed: Int ->
            if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                // Same literal-label and accent-colour pattern as lambda_7; only the text differs.
                a4_2.b(
                    "\u53cd\u9009", // 反选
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
                    6,
                    0,
                    131066,
                )
            } else {
                (composer as ComposerImpl).P()
            }
        },
        1229307918,
        false,
    )
    /** 错误色的删除图标 */
    internal val lambda_9: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
        { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !(composer as ComposerImpl).C()) {
                // Same icon and description as lambda_11; the two differ only in tint, with
                // V2Tokens.getError here and getTextSecondary there.
                y0_2.b(
                    DeleteIcon.get(),
                    CommonResources.stringResource(composer, R.string.delete),
                    V2Tokens.getError(composer, 6),
                    null,
                    composer,
                    0,
                    4,
                )
            } else {
                (composer as ComposerImpl).P()
            }
        },
        1134604654,
        false,
    )
    /** 无痕模式的提示行：图标加提示文字 */
    internal val lambda_10: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
        { item: LazyItemScope, composer: Composer, changed: Int ->
            if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                val horizontalPadding = 20f
                val verticalPadding = 8f
                val modifierCompanion = n_2.b
                val padding = androidx.compose.foundation.layout.a_2.t(modifierCompanion, horizontalPadding, verticalPadding)
                val verticalAlignment = androidx.compose.ui.b_2.k
                val measurePolicy = e1_2.b(h.a, verticalAlignment, composer, 48)
                val composerImpl = composer as ComposerImpl
                // Read before Y() opens the node, so the comparison with L() further down sees the
                // value from before this pass.
                val compositeKeyHash = composerImpl.P
                val compositionLocals = composerImpl.m()
                // Built from padding before the node is opened, so the modifier is ready when it
                // is written after the other node values.
                val contentModifier = androidx.compose.ui.a_2.c(composer, padding)
                val constructor = androidx.compose.ui.node.g_2.b
                val applier = composerImpl.a
                // 手动展开的布局节点：创建或复用节点，再写入测量策略、局部值与修饰符
                composerImpl.Y()
                // The first branch passes constructor and the second does not, so only that path
                // can produce a new node.
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.h0()
                }
                androidx.compose.runtime.c_2.X(composer, measurePolicy, androidx.compose.ui.node.g_2.g)
                androidx.compose.runtime.c_2.X(composer, compositionLocals, androidx.compose.ui.node.g_2.f)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.j
                // The hash is written on the O path, and again whenever L() no longer equals the
                // value captured at the start, so an unchanged hash skips the write.
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    android.support.v4.media.session.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.X(composer, contentModifier, androidx.compose.ui.node.g_2.d)
                val iconSize = 16f
                // The icon has no description, so the text that follows is the only label in this
                // row. Its size is fixed at iconSize, 16.
                y0_2.b(
                    CommonResources.privateModeIcon(),
                    null,
                    V2Theme.getColors(composer, 6).accent,
                    i1_2.l(modifierCompanion, iconSize),
                    composer,
                    432,
                    0,
                )
                val spacerSize = 6f
                // With the icon at 16 and this spacer at 6, the text starts 16 + 6 = 22 units
                // after the start of the icon.
                androidx.compose.foundation.layout.a_2.e(composer, i1_2.l(modifierCompanion, spacerSize))
                // The size is set explicitly to 13 sp, unlike the other text lambdas here, which
                // pass 0L.
                a4_2.b(
                    CommonResources.stringResource(composer, R.string.now_in_private),
                    null,
                    V2Tokens.getTextSecondary(composer, 6),
                    TextUnits.sp(13),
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
                    3072,
                    0,
                    131058,
                )
                // Comes after the icon, spacer and text, so all three are emitted between Y() and
                // this call. New children must go above it.
                composerImpl.p(true)
            } else {
                (composer as ComposerImpl).P()
            }
        },
        517465796,
        false,
    )
    /** 次要文字色的删除图标 */
    internal val lambda_11: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
        { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !(composer as ComposerImpl).C()) {
                y0_2.b(
                    DeleteIcon.get(),
                    CommonResources.stringResource(composer, R.string.delete),
                    V2Tokens.getTextSecondary(composer, 6),
                    null,
                    composer,
                    0,
                    4,
                )
            } else {
                (composer as ComposerImpl).P()
            }
        },
        1243041441,
        false,
    )
    /** 取消按钮的文字 */
    internal val lambda_12: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
        { row: RowScope, composer: Composer, changed: Int ->
            if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                // A literal label like those in lambda_7 and lambda_8, but coloured with
                // V2Tokens.getTextPrimary instead of the accent colour.
                a4_2.b(
                    "\u53d6\u6d88", // 取消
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
                    131066,
                )
            } else {
                (composer as ComposerImpl).P()
            }
        },
        -524677652,
        false,
    )
}
