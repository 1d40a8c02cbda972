package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.z0_2;

import yb.a_2;

/**
 * Shows or hides the rule input using both states. Kind 0 shows it; any other kind hides it, so a
 * mistyped kind hides without any error.
 */
public final class StatePairAction implements a_2 {
    public final z0_2 first;
    public final z0_2 second;
    public final int kind;

    public StatePairAction(z0_2 mutableState, z0_2 mutableState2, int i) {
        this.kind = i;
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlayerSettingV2Kt$DanmakuBlockRulesBottomSheet$1.showRuleInput(this.first, this.second);
            default:
                return PlayerSettingV2Kt$DanmakuBlockRulesBottomSheet$1.hideRuleInput(this.first, this.second);
        }
    }
}
