/*
 * Passes a Boolean from a one-argument callback, along with the captured preferences and state, to
 * onSwitchChange for mode 0 or to onCheckChange for any other mode.
 */
package com.tortaza.easybangumi4.ui.setting;

import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.setting.SettingPreferences;

public final class PlayerToggleLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final SettingPreferences preferences;
    public final e2_2 state;
    public final int mode;

    public PlayerToggleLambda(SettingPreferences preferences, z0_2 state, int mode) {
        this.mode = mode;
        this.preferences = preferences;
        // The z0_2 argument is stored in an e2_2 field, which compiles only because z0_2 is
        // assignable to e2_2.
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                return PlayerSettingKt.onSwitchChange(this.preferences, this.state, ((Boolean) value).booleanValue());
            default:
                return PlayerSettingKt.onCheckChange(this.preferences, this.state, ((Boolean) value).booleanValue());
        }
    }
}
