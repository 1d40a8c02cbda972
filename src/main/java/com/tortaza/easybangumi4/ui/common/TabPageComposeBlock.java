/*
 * Keeps the arguments of PreferenceKt.SelectionPreferenceItem (case 0) or V2TabPageKt.V2TabPage
 * (case 1) and replays that call when invoke receives a composer and an int. modifier, index,
 * callback, changed and defaults mean the same in both cases and go straight through. firstValue
 * to fourthValue change type with the case and are cast back in invoke. Both calls take changed,
 * defaults, the composer and the int as their last four arguments.
 */
package com.tortaza.easybangumi4.ui.common;

import androidx.compose.foundation.layout.t_2;

import com.tortaza.easybangumi4.v2.ui.component.V2TabPageKt;

import java.util.List;

// Shared composable restart lambda; caseIndex selects which call invoke makes.
public final class TabPageComposeBlock implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int caseIndex;
    /**
     * Holds firstSlot, a Function2, in case 0 and scope in case 1.
     */
    public final Object firstValue;
    public final androidx.compose.ui.q_2 modifier;
    /**
     * Passed fifth to SelectionPreferenceItem and third to V2TabPage.
     */
    public final int index;
    /**
     * Holds secondSlot, a Function2, in case 0 and pagerState in case 1.
     */
    public final Object secondValue;
    /**
     * Passed sixth to SelectionPreferenceItem and fifth to V2TabPage.
     */
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Holds items as a List in case 0 and tabContent, a Function5, in case 1.
     */
    public final Object thirdValue;
    /**
     * Holds pageContent, a Function4, in case 1; invoke casts it to Function1 or Function4
     * depending on the case.
     */
    public final kotlin.Function fourthValue;
    public final int changed;
    public final int defaults;

    /**
     * Builds case 1, the default branch, for V2TabPage, storing the arguments in the order invoke
     * passes them.
     */
    public TabPageComposeBlock(t_2 scope, androidx.compose.ui.q_2 modifier, int index,
            androidx.compose.foundation.pager.q_2 pagerState, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function5 tabContent, kotlin.jvm.functions.Function4 pageContent,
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
        switch (this.caseIndex) {
            case 0:
                {
                    // These casts to Function2 succeed only for values stored by the case 0
                    // constructor; a scope or pagerState here throws ClassCastException.
                    kotlin.jvm.functions.Function2 firstSlot = (kotlin.jvm.functions.Function2) this.firstValue;
                    kotlin.jvm.functions.Function2 secondSlot = (kotlin.jvm.functions.Function2) this.secondValue;
                    List items = (List) this.thirdValue;
                    kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) this.fourthValue;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    return PreferenceKt.SelectionPreferenceItem(this.modifier, firstSlot, secondSlot, items, this.index,
                            this.callback, onChange, this.changed, this.defaults, composer, force);
                }
            default:
                {
                    // Any caseIndex other than 0 lands here and expects the slots as the case 1
                    // constructor fills them.
                    t_2 scope = (t_2) this.firstValue;
                    androidx.compose.foundation.pager.q_2 pagerState =
                            (androidx.compose.foundation.pager.q_2) this.secondValue;
                    kotlin.jvm.functions.Function5 tabContent = (kotlin.jvm.functions.Function5) this.thirdValue;
                    kotlin.jvm.functions.Function4 pageContent = (kotlin.jvm.functions.Function4) this.fourthValue;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    return V2TabPageKt.V2TabPage(scope, this.modifier, this.index, pagerState, this.callback,
                            tabContent, pageContent, this.changed, this.defaults, composer, force);
                }
        }
    }

    /**
     * Case 0 stores onChange in fourthValue, typed kotlin.Function, and callback keeps its own kotlin.jvm.functions.Function1
     * field.
     */
    public TabPageComposeBlock(androidx.compose.ui.q_2 modifier, kotlin.jvm.functions.Function2 firstSlot, kotlin.jvm.functions.Function2 secondSlot, List items,
            int index, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function1 onChange, int changed, int defaults) {
        // The fields are filled in the same order in which SelectionPreferenceItem takes its
        // arguments.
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
