package com.tortaza.easybangumi4.ui.setting;

import androidx.compose.runtime.e2_2;

import com.tortaza.easybangumi4.setting.SettingPreferences;
import com.tortaza.easybangumi4.theme.EasyThemeState;

/**
 * No-argument action over two captured objects whose types depend on mode. Modes 0 and 1 expect
 * SettingPreferences and an e2_2; any other mode expects EasyThemeState and a kotlin.Lazy.
 */
public final class SettingPairLambda implements kotlin.jvm.functions.Function0<Object> {
    public final Object first;
    public final Object second;
    public final int mode;

    public SettingPairLambda(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PlayerSettingKt.onPreferenceClick((SettingPreferences) this.first, (e2_2) this.second);
            case 1:
                return PlayerSettingKt.onPreferenceReset((SettingPreferences) this.first, (e2_2) this.second);
            default:
                return AppearanceSettingKt$ThemeModeItem$1$1$1.onClick((EasyThemeState) this.first, (kotlin.Lazy) this.second);
        }
    }
}
