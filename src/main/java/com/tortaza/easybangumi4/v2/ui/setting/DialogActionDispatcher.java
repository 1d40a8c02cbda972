/*
 * No-argument action that stores two untyped slots and casts them back when invoked, dispatching
 * by kind to danmaku, download, settings-root and appearance helpers. Because the slots are plain
 * Object, each constructor call must pair the right types with its kind.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.setting.SettingPreferences;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class DialogActionDispatcher implements Function0<Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    public DialogActionDispatcher(Object obj, int i, Object obj2) {
        kind = i;
        first = obj;
        second = obj2;
    }

    /**
     * Convenience form fixed to kind 1. The callback goes into second and the state into first,
     * matching the casts in that branch.
     */
    public DialogActionDispatcher(Function1 composeFunction1, MutableState mutableState) {
        kind = 1;
        second = composeFunction1;
        first = mutableState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects (MutableState, Lazy), kind 2 expects (Context, State), and any other kind
        // expects (Function1, DarkMode). A mismatch throws ClassCastException at invoke, not at
        // construction.
        switch (kind) {
            case 0:
                return DanmakuSettingV2Kt.applyDanmakuSetting((MutableState) first, (Lazy) second);
            case 1:
                return DownloadSettingV2Kt.confirmLongValue((Function1) second, (MutableState) first);
            case 2:
                return SettingV2Kt.openExternalSetting((Context) first, (State) second);
            default:
                return AppearanceSettingV2Kt.selectDarkMode((Function1) first, (SettingPreferences.DarkMode) second);
        }
    }
}
