/*
 * Captures settings preferences, a position and a boolean so that invoking the action calls a
 * set...InvertedSwitch helper of the gesture settings: the fast-weight variant for kind 0, the
 * fast-weight-top variant for any other kind.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.setting.SettingPreferences;

import yb.a_2;

public final class GestureFlagAction implements a_2 {
    public final SettingPreferences preferences;
    public final int position;
    public final boolean enabled;
    public final int kind;

    /**
     * Parameters arrive as preferences, position, enabled, kind, though kind is assigned first.
     * All four fields are final, so each instance always repeats the same call.
     */
    public GestureFlagAction(SettingPreferences settingPreferences, int i, boolean z, int i2) {
        this.kind = i2;
        this.preferences = settingPreferences;
        this.position = i;
        this.enabled = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlayerSettingV2Kt$GestureSettingV2$1.setFastWeightInvertedSwitch(this.preferences, this.position, this.enabled);
            default:
                return PlayerSettingV2Kt$GestureSettingV2$1.setFastWeightTopInvertedSwitch(this.preferences, this.position, this.enabled);
        }
    }
}
