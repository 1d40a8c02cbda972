package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.e2_2;

import com.tortaza.easybangumi4.v2.theme.V2ThemeColor;

import kotlin.jvm.functions.Function1;

public final class SettingCallbackPair implements Function1<Object, Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The argument order here (first, kind, second) differs from the field order. Kind 0 expects
     * two kotlin.Lazy values, kind 1 a V2ThemeColor and a Function1, and other kinds a kotlin.Lazy and an e2_2.
     */
    public SettingCallbackPair(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DownloadSettingV2Kt$DownloadSettingV2$1$2$2.onCheckedChange((kotlin.Lazy) this.first, (kotlin.Lazy) second, (Boolean) obj);
            case 1:
                return AppearanceSettingV2Kt.themeColorItems((V2ThemeColor) this.first, (Function1) second, (androidx.compose.foundation.lazy.m_2) obj);
            default:
                // Unlike kind 0, this branch passes second ahead of first to onCheckedChange.
                kotlin.Lazy first = (kotlin.Lazy) this.first;
                return DanmakuSettingV2Kt.onCheckedChange((e2_2) second, first, (Boolean) obj);
        }
    }
}
