package com.tortaza.easybangumi4.ui.setting;

import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.setting.SettingPreferences;
import com.tortaza.easybangumi4.theme.EasyThemeState;

/**
 * No-argument action over three captured objects. Mode 0 expects z0_2, kotlin.jvm.functions.Function1 and kotlin.jvm.functions.Function0 for the
 * number dialog; other modes expect EasyThemeState, a DarkMode and a kotlin.Lazy.
 */
public final class ActionLambda implements kotlin.jvm.functions.Function0<Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int mode;

    public ActionLambda(Object first, int mode, Object second, Object third) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PlayerSettingKt$EasyNumDialog$2.onConfirm((z0_2) this.first, (kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function0) this.third);
            default:
                return AppearanceSettingKt.onDarkModeSelected((EasyThemeState) this.first, (SettingPreferences.DarkMode) this.second, (kotlin.Lazy) this.third);
        }
    }
}
