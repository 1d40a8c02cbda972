/*
 * Draws one row of a lazy list of repositories. The item at the given index is read from items as
 * a RepositoryInfo and drawn as a row: a weighted column holding its label and URL, then a button
 * whose action removes that repository through the view model. The four-argument invoke only casts
 * its generic arguments and hands them to the typed invoke. The typed invoke first folds the scope
 * and index checks into the changed flags and may return early. Otherwise it emits the row node,
 * the column node, two texts and the button in that fixed order.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.i1_2
import androidx.compose.material3.a4_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.font.l_2
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryInfo
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositoryManageViewModel
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import kotlin.jvm.internal.Lambda

/**
 * items is indexed by the list position, and viewModel receives the remove call.
 */
class ItemContentLambda(
    private val items: List<*>,
    private val viewModel: RepositoryManageViewModel,
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Casts p1 and p3 to their scope and composer types and unboxes the two Number arguments; any
     * other type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(
            p1 as androidx.compose.foundation.lazy.b_2,
            (p2 as Number).toInt(),
            p3 as androidx.compose.runtime.i_2,
            (p4 as Number).toInt()
        )
        return Unit
    }

    fun invoke(
        itemScope: androidx.compose.foundation.lazy.b_2,
        index: Int,
        composer: androidx.compose.runtime.i_2,
        changed: Int,
    ) {
        var dirty = changed
        // Bits in 0x6 come from the caller when it already knows the scope's state; otherwise the
        // f check on the scope adds 4 or 2, and the d check below does the same for the index with
        // 32 or 16.
        if (changed and 0x6 == 0) {
            dirty = dirty or if ((composer as m_2).f(itemScope)) 4 else 2
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if ((composer as m_2).d(index)) 32 else 16
        }
        // Returning early needs 0x80, 0x10 and 0x02 set and 0x01 clear, and 0x80 can only come
        // from changed: with changed = 0, dirty is one of 0x12, 0x14, 0x22 or 0x24, none of which
        // masks to 0x92, so the body runs.
        if (dirty and 0x93 == 0x92) {
            val skipComposer = composer as m_2
            if (skipComposer.C()) {
                skipComposer.P()
                return
            }
        }
        // Throws if index is outside items or if the entry is not a RepositoryInfo.
        val info = items[index] as RepositoryInfo
        val composerImpl = composer as m_2
        composerImpl.U(149430731)
        val modifier = n_2.b
        val weight = 1.0f

        // Row: name/url column followed by the remove button.
        val rowModifier = androidx.compose.foundation.layout.a_2.u(i1_2.e(modifier, 1.0f), 0.0f, 8f, 1)
        val verticalAlignment = androidx.compose.ui.b_2.k
        val rowMeasurePolicy = e1_2.b(androidx.compose.foundation.layout.h.a, verticalAlignment, composerImpl, 48)
        val rowKey = composerImpl.P
        val rowLocals = composerImpl.m()
        val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
        val nodeFactory = g_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        val setMeasurePolicy = g_2.g
        androidx.compose.runtime.c_2.X(composerImpl, rowMeasurePolicy, setMeasurePolicy)
        val setLocals = g_2.f
        androidx.compose.runtime.c_2.X(composerImpl, rowLocals, setLocals)
        val setCompositeKeyHash = g_2.j
        // The key hash is written again when O is set or when L() returns something other than
        // rowKey.
        if (composerImpl.O || composerImpl.L() != rowKey) {
            android.support.v4.media.session.a_2.w(rowKey, composerImpl, rowKey, setCompositeKeyHash)
        }
        val setModifier = g_2.d
        androidx.compose.runtime.c_2.X(composerImpl, rowMaterialized, setModifier)

        // Column taking the remaining width.
        if (!(weight > 0.0)) {
            // Written as a negated test, so NaN fails as well as zero or negative weights.
            val message = android.support.v4.media.session.a_2.l(weight, "invalid weight ", "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        // An infinite weight is clamped to Float.MAX_VALUE; 1.0f passes unchanged, so the column
        // takes the row width the button leaves.
        val weightElement = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
        val columnMeasurePolicy = androidx.compose.foundation.layout.r_2.a(
            androidx.compose.foundation.layout.h.c,
            androidx.compose.ui.b_2.m,
            composerImpl,
            0
        )
        val columnKey = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, weightElement)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        androidx.compose.runtime.c_2.X(composerImpl, columnMeasurePolicy, setMeasurePolicy)
        androidx.compose.runtime.c_2.X(composerImpl, columnLocals, setLocals)
        if (composerImpl.O || composerImpl.L() != columnKey) {
            android.support.v4.media.session.a_2.w(columnKey, composerImpl, columnKey, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.X(composerImpl, columnMaterialized, setModifier)

        val label = info.getLabel()
        // When the K check on the label holds, a fixed fallback name is shown instead of the
        // label.
        val displayName = if (kotlin.text.q_2.K(label)) "自定义仓库" else label
        val tokens = V2Tokens.INSTANCE
        a4_2.b(
            displayName, null, tokens.getTextPrimary(composerImpl, 6), zd.b_2.f(14), null, l_2.f, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131026
        )
        a4_2.b(
            info.getUrl(), androidx.compose.foundation.layout.a_2.w(modifier, 0.0f, 2f, 0.0f, 0.0f, 13),
            tokens.getTextSecondary(composerImpl, 6), zd.b_2.f(11), null, null, null, 0L, null, null, 0L, 2,
            false, 1, 0, null, null, composerImpl, 3120, 3120, 120816
        )
        composerImpl.p(true)

        // Remembered remove action, recreated when the view model or repository changes.
        composerImpl.U(207669418)
        // A new RemoveRepositoryAction is built and stored with e0 when h or f reports true for
        // viewModel or info, or when L() returns the h.a marker; otherwise the instance stored
        // earlier is reused.
        val invalid = composerImpl.h(viewModel) or composerImpl.f(info)
        var onRemove = composerImpl.L()
        if (invalid || onRemove == androidx.compose.runtime.h.a) {
            onRemove = RemoveRepositoryAction(viewModel, info)
            composerImpl.e0(onRemove)
        }
        val removeAction = onRemove as () -> Any?
        composerImpl.p(false)
        // removeAction is the button's first argument, and its content comes from the shared
        // singleton lambda.
        androidx.compose.material3.d_2.g(
            removeAction, null, false, null, null,
            `ComposableSingletons$RepositorySourcesV2Kt`.INSTANCE.`getLambda_11$app_compatRelease`(),
            composerImpl, 196608, 30
        )
        composerImpl.p(true)
        composerImpl.p(false)
    }
}
