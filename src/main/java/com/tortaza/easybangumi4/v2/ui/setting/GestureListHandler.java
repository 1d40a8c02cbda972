/*
 * One-argument handler that receives a Float, pairs it with the captured preferences and list, and
 * passes all three to a slider setter in the gesture settings helper class. Kind 0 uses the
 * fast-weight setter and any other kind the fast-weight-top one.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.setting.SettingPreferences;

import java.util.List;

import yb.l_2;

public final class GestureListHandler implements l_2 {
    public final SettingPreferences preferences;
    public final List list;
    public final int kind;

    public GestureListHandler(SettingPreferences settingPreferences, List list, int i) {
        this.kind = i;
        this.preferences = settingPreferences;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The value is unboxed before the switch, so a non-Float or null argument fails for every
        // kind before any setter runs.
        float floatValue = ((Float) obj).floatValue();
        switch (i) {
            case 0:
                return PlayerSettingV2Kt$GestureSettingV2$1.setFastWeightFromSlider(this.preferences, this.list, floatValue);
            default:
                return PlayerSettingV2Kt$GestureSettingV2$1.setFastWeightTopFromSlider(this.preferences, this.list, floatValue);
        }
    }
}
