/*
 * Passes a single numeric value from a callback, together with the captured preferences, to one of
 * four player setting handlers chosen by mode.
 */
package com.tortaza.easybangumi4.ui.setting;

import com.tortaza.easybangumi4.setting.SettingPreferences;

public final class PlayerPreferenceLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final SettingPreferences preferences;
    public final int mode;

    public PlayerPreferenceLambda(SettingPreferences preferences, int mode) {
        this.mode = mode;
        this.preferences = preferences;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument type must match the mode: Float for modes 1 and 2, and Integer for mode 0
        // and for any mode above 2 or below 0. A mismatch throws ClassCastException.
        switch (this.mode) {
            case 0:
                return PlayerSettingKt.onIntSelect(this.preferences, ((Integer) value).intValue());
            case 1:
                return PlayerSettingKt.onFloatChange(this.preferences, ((Float) value).floatValue());
            case 2:
                return PlayerSettingKt.onSliderChange(this.preferences, ((Float) value).floatValue());
            default:
                return PlayerSettingKt.onNumberChange(this.preferences, ((Integer) value).intValue());
        }
    }
}
