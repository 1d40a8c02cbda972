/*
 * Float-valued change handler bound to the settings preferences. Invoking it unboxes the argument
 * and passes it, with the preferences, to one of four setters: cutout manual padding in the
 * fullscreen-control helpers, or seek full-width time, fast seconds and fast-top seconds in the
 * gesture helpers.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.setting.SettingPreferences;

import yb.l_2;

public final class PreferencesFloatHandler implements l_2 {
    public final SettingPreferences preferences;
    public final int kind;

    public PreferencesFloatHandler(SettingPreferences settingPreferences, int i) {
        this.kind = i;
        this.preferences = settingPreferences;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        float floatValue = ((Float) obj).floatValue();
        // Kind 0 is cutout padding, 1 is seek full-width time, 2 is fast seconds, and 3 or any
        // other value is fast-top seconds.
        switch (i) {
            case 0:
                return PlayerSettingV2Kt$FullscreenControlSettingV2$1.setCutoutManualPadding(this.preferences, floatValue);
            case 1:
                return PlayerSettingV2Kt$GestureSettingV2$1.setSeekFullWidthTime(this.preferences, floatValue);
            case 2:
                return PlayerSettingV2Kt$GestureSettingV2$1.setFastSecond(this.preferences, floatValue);
            default:
                return PlayerSettingV2Kt$GestureSettingV2$1.setFastTopSecond(this.preferences, floatValue);
        }
    }
}
