/*
 * Stores a flag, two callback slots and changed for one of two composable calls: case 0 replays
 * EasyDialogKt.EasyDialog and case 1 replays EasyPlayerKt.ToggleItem. invoke takes a composer and
 * an int, casts target and action back to the types the chosen constructor stored, and makes the
 * call.
 */
package com.tortaza.easybangumi4.ui.common;

import androidx.compose.foundation.layout.g1_2;

import loli.ball.easyplayer2.EasyPlayerKt;

// Shared composable restart lambda; caseIndex selects which call invoke makes.
public final class DialogComposeBlock implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int caseIndex;
    /**
     * Holds the first Function0 in case 0 and scope in case 1.
     */
    public final Object target;
    public final boolean visible;
    /**
     * action holds the second kotlin.jvm.functions.Function0 in case 0 and a kotlin.jvm.functions.Function1 callback in case 1.
     */
    public final kotlin.Function action;
    public final int changed;

    /**
     * Builds case 1, the default branch, for EasyPlayerKt.ToggleItem.
     */
    public DialogComposeBlock(g1_2 scope, boolean visible, kotlin.jvm.functions.Function1 action, int changed) {
        this.caseIndex = 1;
        this.target = scope;
        this.visible = visible;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                {
                    kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) this.target;
                    kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.action;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    // Case 0 passes changed untouched and returns EasyDialog's result.
                    return EasyDialogKt.EasyDialog(this.visible, firstAction, secondAction, this.changed, composer, force);
                }
            default:
                {
                    g1_2 scope = (g1_2) this.target;
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.action;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    // the force flag is read but not used here
                    ((Integer) obj2).intValue();
                    // Unlike case 0, this case hands ToggleItem the value of changed with its
                    // lowest bit set, passed through c_2.c0; for example, a changed of 6 becomes 7
                    // before that call.
                    int updatedChanged = androidx.compose.runtime.c_2.c0(this.changed | 1);
                    EasyPlayerKt.ToggleItem(scope, this.visible, callback, composer, updatedChanged);
                    // This case returns kotlin.Unit.INSTANCE rather than any result from ToggleItem.
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds case 0, putting firstAction in target and secondAction in action, the order in which
     * invoke passes them to EasyDialog.
     */
    public DialogComposeBlock(boolean visible, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, int changed) {
        this.caseIndex = 0;
        this.visible = visible;
        this.target = firstAction;
        this.action = secondAction;
        this.changed = changed;
    }
}
