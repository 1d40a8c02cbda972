package com.tortaza.easybangumi4.v2.ui.setting;

import yb.a_2;
import yb.l_2;

public final class SettingThunk implements a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object target;

    /**
     * The type of target must match kind: ob.d_2 for kind 0, l_2 otherwise. A mismatch only fails
     * with ClassCastException when invoked.
     */
    public SettingThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DownloadSettingV2Kt$DownloadSettingV2$1$1.onClick((ob.d_2) this.target);
            default:
                return PlayerSettingV2Kt$DanmakuBlockRulesBottomSheet$1.onClick((l_2) this.target);
        }
    }
}
