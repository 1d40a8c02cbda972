/*
 * Maps one input with no captured state. Kind picks whether the input is read as a rule String, a
 * DanmakuDisplayConfig or a V2ThemeColor, and the matching helper's result is returned.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig;
import com.tortaza.easybangumi4.v2.theme.V2ThemeColor;

import yb.l_2;

public final class SettingMapper implements l_2 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public SettingMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PlayerSettingV2Kt$DanmakuBlockRulesBottomSheet$1.ruleKey((String) obj);
            case 1:
                return PlayerSettingV2Kt$DanmakuBlockRulesBottomSheet$1.mapDisplayConfig((DanmakuDisplayConfig) obj);
            // Kind 2 and any other value land here, so the input must be a V2ThemeColor or the
            // cast throws.
            default:
                return AppearanceSettingV2Kt.themeColorKey((V2ThemeColor) obj);
        }
    }
}
