package com.tortaza.easybangumi4.v2.ui.setting;

import android.content.Context;

import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.setting.SettingPreferences;

import ob.d_2;
import yb.a_2;
import yb.l_2;

/**
 * Holds two untyped slots whose meaning depends on kind. invoke casts them, so a mismatched pair
 * throws ClassCastException.
 */
public final class DialogActionDispatcher implements a_2 {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * kind sits between the two objects in this parameter order.
     */
    public DialogActionDispatcher(Object obj, int i, Object obj2) {
        kind = i;
        first = obj;
        second = obj2;
    }

    /**
     * Kind 1 stores the state in first and the callback in second, the reverse of the argument
     * order, to match the casts in invoke.
     */
    public DialogActionDispatcher(l_2 composeFunction1, z0_2 mutableState) {
        kind = 1;
        second = composeFunction1;
        first = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DanmakuSettingV2Kt$DanmakuSettingV2$3.applyDanmakuSetting((z0_2) first, (d_2) second);
            case 1:
                return DownloadSettingV2Kt$V2LongValueDialog$1.confirmLongValue((l_2) second, (z0_2) first);
            case 2:
                return SettingV2Kt$FirstSettingV2$1$1.openExternalSetting((Context) first, (e2_2) second);
            default:
                return AppearanceSettingV2Kt.selectDarkMode((l_2) first, (SettingPreferences.DarkMode) second);
        }
    }
}
