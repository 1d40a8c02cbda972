package com.tortaza.easybangumi4.v2.ui.setting;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingThunk implements Function0<Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object target;

    /**
     * The type of target must match kind: kotlin.Lazy for kind 0, Function1 otherwise. A mismatch only fails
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
                return DownloadSettingV2Kt$DownloadSettingV2$1$1.onClick((kotlin.Lazy) this.target);
            default:
                return PlayerSettingV2Kt$DanmakuBlockRulesBottomSheet$1.onClick((Function1) this.target);
        }
    }
}
