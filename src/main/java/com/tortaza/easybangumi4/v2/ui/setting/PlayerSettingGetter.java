/*
 * Wraps one z0_2 holder and, on invoke, passes it to one of four PlayerSettingV2Kt helpers, so
 * kind alone decides whether the dialog or the sheet is opened or closed.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.z0_2;

import yb.a_2;

public final class PlayerSettingGetter implements a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final z0_2 state;

    public PlayerSettingGetter(z0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlayerSettingV2Kt.openDialog(this.state);
            case 1:
                return PlayerSettingV2Kt.closeDialog(this.state);
            case 2:
                return PlayerSettingV2Kt.openSheet(this.state);
            // Kind 3 and any other unmatched value reach closeSheet.
            default:
                return PlayerSettingV2Kt.closeSheet(this.state);
        }
    }
}
