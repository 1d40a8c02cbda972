package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.i1_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.a4_2
import androidx.compose.material3.n2_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.s0_2
import androidx.compose.ui.a_2
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

// Content of the choice dialog: one radio row per option, each row and its radio button select the option.
internal class PlayerChoiceDialogContent(
    private val options: List<Pair<Any?, String>>,
    private val onSelected: (Any?) -> Unit,
    private val selected: Any?,
) : (androidx.compose.runtime.i_2, Int) -> Unit {

    /**
     * One pass renders every option in list order. An empty list gives no rows, and options with
     * equal values all report that same value.
     */
    override fun invoke(composer: androidx.compose.runtime.i_2, flags: Int) {
        if ((flags and 3) != 2 || !(composer as androidx.compose.runtime.m_2).C()) {
            val options = this.options
            val onSelected = this.onSelected
            val selected = this.selected
            val measurePolicy: s_2 = androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.layout.h.c,
                androidx.compose.ui.b_2.m,
                composer,
                0
            )
            val compoundKey = (composer as androidx.compose.runtime.m_2).P
            val localMap: f1_2 = (composer as androidx.compose.runtime.m_2).m()
            val modifier = androidx.compose.ui.n_2.b
            val materializedModifier = a_2.c(composer, modifier)
            val layoutNodeCtor = androidx.compose.ui.node.g_2.b
            (composer as androidx.compose.runtime.m_2).Y()
            if ((composer as androidx.compose.runtime.m_2).O) {
                (composer as androidx.compose.runtime.m_2).l(layoutNodeCtor)
            } else {
                (composer as androidx.compose.runtime.m_2).h0()
            }
            androidx.compose.runtime.c_2.X(composer, measurePolicy, androidx.compose.ui.node.g_2.g)
            androidx.compose.runtime.c_2.X(composer, localMap, androidx.compose.ui.node.g_2.f)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.j
            if ((composer as androidx.compose.runtime.m_2).O || (composer as androidx.compose.runtime.m_2).L() != compoundKey) {
                android.support.v4.media.session.a_2.w(
                    compoundKey,
                    composer as androidx.compose.runtime.m_2,
                    compoundKey,
                    setCompositeKeyHash
                )
            }
            androidx.compose.runtime.c_2.X(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
            (composer as androidx.compose.runtime.m_2).U(-245935345)
            // Each pair is (value, label). Only the value is passed back through onSelected, so
            // the label can change without affecting what gets selected.
            for (option in options) {
                val value = option.component1()
                val label = option.component2()
                val fillModifier = i1_2.e(modifier, 1f)
                (composer as androidx.compose.runtime.m_2).U(-543637734)
                // The change check covers both onSelected and this row's value, so reordering or
                // replacing options rebuilds the row action instead of keeping one that reports an
                // old value.
                val rowActionChanged = (composer as androidx.compose.runtime.m_2).f(onSelected) or (composer as androidx.compose.runtime.m_2).h(value)
                var rowAction = (composer as androidx.compose.runtime.m_2).L()
                val empty: s0_2 = androidx.compose.runtime.h.a
                if (rowActionChanged || rowAction == empty) {
                    // The lambda captures this iteration's value, so each row reports its own
                    // option even though all rows are built in the same loop.
                    rowAction = { onSelected(value) }
                    (composer as androidx.compose.runtime.m_2).e0(rowAction)
                }
                val onClick = rowAction as () -> Unit
                (composer as androidx.compose.runtime.m_2).p(false)
                val clickableModifier = androidx.compose.foundation.d_2.k(
                    fillModifier,
                    false,
                    null,
                    null,
                    onClick,
                    7
                )
                val rowModifier = androidx.compose.foundation.layout.a_2.u(
                    clickableModifier, 0.0f, 7f, 1
                )
                val rowPolicy: androidx.compose.foundation.layout.f1_2 = e1_2.b(
                    androidx.compose.foundation.layout.h.a,
                    androidx.compose.ui.b_2.k,
                    composer,
                    48
                )
                val compoundKey2 = (composer as androidx.compose.runtime.m_2).P
                val localMap2: f1_2 = (composer as androidx.compose.runtime.m_2).m()
                val materializedRowModifier = a_2.c(composer, rowModifier)
                val layoutNodeCtor2 = androidx.compose.ui.node.g_2.b
                (composer as androidx.compose.runtime.m_2).Y()
                if ((composer as androidx.compose.runtime.m_2).O) {
                    (composer as androidx.compose.runtime.m_2).l(layoutNodeCtor2)
                } else {
                    (composer as androidx.compose.runtime.m_2).h0()
                }
                androidx.compose.runtime.c_2.X(composer, rowPolicy, androidx.compose.ui.node.g_2.g)
                androidx.compose.runtime.c_2.X(composer, localMap2, androidx.compose.ui.node.g_2.f)
                if ((composer as androidx.compose.runtime.m_2).O || (composer as androidx.compose.runtime.m_2).L() != compoundKey2) {
                    android.support.v4.media.session.a_2.w(
                        compoundKey2,
                        composer as androidx.compose.runtime.m_2,
                        compoundKey2,
                        setCompositeKeyHash
                    )
                }
                androidx.compose.runtime.c_2.X(composer, materializedRowModifier, androidx.compose.ui.node.g_2.d)
                // Uses equals. A null selected matches an option whose value is null, and several
                // options equal to selected would all show as checked.
                val selectedMatch = selected == value
                (composer as androidx.compose.runtime.m_2).U(320452569)
                // The radio button keeps its own action under the same change check as the row, so
                // tapping the row or the radio always sends the same value.
                val radioActionChanged = (composer as androidx.compose.runtime.m_2).f(onSelected) or (composer as androidx.compose.runtime.m_2).h(value)
                var radioAction = (composer as androidx.compose.runtime.m_2).L()
                if (radioActionChanged || radioAction == empty) {
                    radioAction = { onSelected(value) }
                    (composer as androidx.compose.runtime.m_2).e0(radioAction)
                }
                val onClick2 = radioAction as () -> Unit
                (composer as androidx.compose.runtime.m_2).p(false)
                // The checked state comes only from the comparison with selected. Clicking does
                // not change it here; the caller must pass a new selected for the mark to move.
                n2_2.a(
                    selectedMatch,
                    onClick2,
                    null,
                    false,
                    androidx.compose.material3.d_2.m(
                        V2Theme.INSTANCE.getColors(composer, 6).getAccent_0d7_KjU(), composer
                    ),
                    null,
                    composer,
                    0,
                    44
                )
                a4_2.b(
                    label,
                    androidx.compose.foundation.layout.a_2.w(
                        modifier, 8f, 0.0f, 0.0f, 0.0f, 14
                    ),
                    V2Tokens.INSTANCE.getTextPrimary(composer, 6),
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
                    48,
                    0,
                    131064
                )
                (composer as androidx.compose.runtime.m_2).p(true)
            }
            (composer as androidx.compose.runtime.m_2).p(false)
            (composer as androidx.compose.runtime.m_2).p(true)
            return
        }
        (composer as androidx.compose.runtime.m_2).P()
    }
}
