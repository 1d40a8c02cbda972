/*
 * Passes a single callback argument, plus one captured object, to one of five handlers across the
 * player, appearance, download and main setting code. The mode decides both the handler and how
 * the captured object and the argument are cast.
 */
package com.tortaza.easybangumi4.ui.setting;

import android.content.Context;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.setting.SettingPreferences;

public final class SettingChoiceLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final Object captured;
    public final int mode;

    public SettingChoiceLambda(Object captured, int mode) {
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        // A wrong pairing of mode and captured type is only caught when invoke runs, not at
        // construction, and then throws ClassCastException.
        switch (this.mode) {
            case 0:
                return PlayerSettingKt$EasyNumDialog$5.onValueChange((z0_2) this.captured, (String) value);
            case 1:
                return AppearanceSettingKt.onPadModeSelected((jc.c_2) this.captured, (SettingPreferences.PadMode) value);
            case 2:
                return DownloadSettingKt.onSwitchChange((kotlin.Lazy) this.captured, (Boolean) value);
            case 3:
                return PlayerSettingKt.onFocusEffect((androidx.compose.ui.focus.p) this.captured, (g0_2) value);
            default:
                return SettingKt.onSwitchChange((Context) this.captured, (Boolean) value);
        }
    }
}
