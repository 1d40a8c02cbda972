package com.tortaza.easybangumi4.v2.ui.setting;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class SettingToggleCallback implements Function1<Object, Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object target;

    /**
     * The type of target depends on kind: kotlin.Lazy for kind 0, Function1 for kind 1, and Context for
     * anything else.
     */
    public SettingToggleCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LocalSourceSettingV2Kt.onCheckedChange((kotlin.Lazy) this.target, (Boolean) obj);
            case 1:
                return PlayerSettingV2Kt.updateBlockRulesEnabled((Function1) this.target, (Boolean) obj);
            default:
                return SettingV2Kt.onCheckedChange((Context) this.target, (Boolean) obj);
        }
    }
}
