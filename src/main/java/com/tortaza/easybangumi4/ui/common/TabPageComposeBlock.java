package com.tortaza.easybangumi4.ui.common;

import androidx.compose.foundation.layout.t_2;

import com.tortaza.easybangumi4.v2.ui.component.V2TabPageKt;

import java.util.List;

// Shared composable restart lambda; caseIndex selects which call invoke makes.
public final class TabPageComposeBlock implements yb.p {
    public final int caseIndex;
    public final Object firstValue;
    public final androidx.compose.ui.q_2 modifier;
    public final int index;
    public final Object secondValue;
    public final yb.l_2 callback;
    public final Object thirdValue;
    public final ob.b_2 fourthValue;
    public final int changed;
    public final int defaults;

    /**
     * Case 1 fills firstValue to fourthValue in order with scope, pagerState, tabContent and
     * pageContent.
     */
    public TabPageComposeBlock(t_2 scope, androidx.compose.ui.q_2 modifier, int index,
            androidx.compose.foundation.pager.q_2 pagerState, yb.l_2 callback, yb.s_2 tabContent, yb.r_2 pageContent,
            int changed, int defaults) {
        this.caseIndex = 1;
        this.firstValue = scope;
        this.modifier = modifier;
        this.index = index;
        this.secondValue = pagerState;
        this.callback = callback;
        this.thirdValue = tabContent;
        this.fourthValue = pageContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Index 0 builds a SelectionPreferenceItem, and every other value is read as the V2TabPage
        // case.
        switch (this.caseIndex) {
            case 0:
                {
                    yb.p firstSlot = (yb.p) this.firstValue;
                    yb.p secondSlot = (yb.p) this.secondValue;
                    // thirdValue holds the items List in case 0 and tabContent in case 1; each
                    // cast only holds for the matching constructor.
                    List items = (List) this.thirdValue;
                    yb.l_2 onChange = (yb.l_2) this.fourthValue;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    // index and callback come from their own fields in both cases, while onChange
                    // comes from fourthValue.
                    return PreferenceKt.SelectionPreferenceItem(this.modifier, firstSlot, secondSlot, items, this.index,
                            this.callback, onChange, this.changed, this.defaults, composer, force);
                }
            default:
                {
                    t_2 scope = (t_2) this.firstValue;
                    androidx.compose.foundation.pager.q_2 pagerState =
                            (androidx.compose.foundation.pager.q_2) this.secondValue;
                    yb.s_2 tabContent = (yb.s_2) this.thirdValue;
                    yb.r_2 pageContent = (yb.r_2) this.fourthValue;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    return V2TabPageKt.V2TabPage(scope, this.modifier, this.index, pagerState, this.callback,
                            tabContent, pageContent, this.changed, this.defaults, composer, force);
                }
        }
    }

    /**
     * Case 0 stores onChange in fourthValue, typed ob.b_2, and callback keeps its own yb.l_2
     * field.
     */
    public TabPageComposeBlock(androidx.compose.ui.q_2 modifier, yb.p firstSlot, yb.p secondSlot, List items,
            int index, yb.l_2 callback, yb.l_2 onChange, int changed, int defaults) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.firstValue = firstSlot;
        this.secondValue = secondSlot;
        this.thirdValue = items;
        this.index = index;
        this.callback = callback;
        this.fourthValue = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }
}
