/*
 * Receives a Boolean toggle value and passes it, with the captured preferences and index, to
 * setFastWeightSwitch for kind 0 or to setFastWeightTopSwitch for any other kind.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.setting.SettingPreferences;

import yb.l_2;

public final class GestureToggleHandler implements l_2 {
    public final SettingPreferences preferences;
    public final int index;
    public final int kind;

    public GestureToggleHandler(SettingPreferences settingPreferences, int i, int i2) {
        this.kind = i2;
        this.preferences = settingPreferences;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Unboxing happens before the switch, so a null or non-Boolean argument throws before
        // either setter is reached, whatever the kind.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return PlayerSettingV2Kt$GestureSettingV2$1$3.setFastWeightSwitch(this.preferences, this.index, booleanValue);
            default:
                return PlayerSettingV2Kt$GestureSettingV2$1$6.setFastWeightTopSwitch(this.preferences, this.index, booleanValue);
        }
    }
}
