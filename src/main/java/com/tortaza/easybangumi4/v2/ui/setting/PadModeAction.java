/*
 * Captures a callback and one PadMode value. Invoking it passes both to an AppearanceSettingV2Kt
 * helper: the row variant for kind 0, the radio variant otherwise.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.setting.SettingPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class PadModeAction implements Function0<Object> {
    public final Function1 callback;
    public final SettingPreferences.PadMode mode;
    public final int kind;

    public PadModeAction(Function1 composeFunction1, SettingPreferences.PadMode padMode, int i) {
        this.kind = i;
        this.callback = composeFunction1;
        this.mode = padMode;
    }

    @Override
    public final Object invoke() {
        // Kind is read only here, so the same callback and mode can back either variant depending
        // on the tag given at construction.
        switch (this.kind) {
            case 0:
                return AppearanceSettingV2Kt.selectPadModeFromRow(this.callback, this.mode);
            default:
                return AppearanceSettingV2Kt.selectPadModeFromRadio(this.callback, this.mode);
        }
    }
}
