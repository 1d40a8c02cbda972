/*
 * Captures two MutableState values and, when invoked, passes both in fixed order to showRuleInput
 * for kind 0 or to hideRuleInput for any other kind.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StatePairAction implements Function0<Object> {
    public final MutableState first;
    public final MutableState second;
    public final int kind;

    /**
     * First and second are passed to the helpers in the same order they are given to this
     * constructor.
     */
    public StatePairAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlayerSettingV2Kt.showRuleInput(this.first, this.second);
            default:
                return PlayerSettingV2Kt.hideRuleInput(this.first, this.second);
        }
    }
}
