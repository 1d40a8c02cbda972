package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.e2_2;

import yb.a_2;

public final class PlayerSettingAction implements a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final ob.d_2 first;
    public final e2_2 state;

    public PlayerSettingAction(ob.d_2 first, e2_2 state, int kind) {
        this.kind = kind;
        this.first = first;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every branch passes state before the value, the reverse of the constructor order. Kind 0
        // handles the local source click, kind 1 toggles the external player, and other kinds
        // toggle bottom padding.
        switch (this.kind) {
            case 0:
                ob.d_2 value = this.first;
                return LocalSourceSettingV2Kt$LocalSourceSettingV2$1$1.onClick(this.state, value);
            case 1:
                ob.d_2 value2 = this.first;
                return PlayerSettingV2Kt$PlayerSettingV2$4$1.toggleExternalPlayer(this.state, value2);
            default:
                ob.d_2 value3 = this.first;
                return PlayerSettingV2Kt$PlayerSettingV2$4$1.toggleBottomPadding(this.state, value3);
        }
    }
}
