/*
 * Captures an enabled flag, a callback and a count. On invoke it forwards them, with the two
 * invoke arguments, to the switchContent function of either DownloadSettingV2Kt or
 * PlayerSettingV2Kt.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import yb.l_2;

public final class SettingSlotRenderer implements yb.p {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final boolean enabled;
    public final l_2 callback;
    public final int count;

    public SettingSlotRenderer(boolean enabled, l_2 callback, int count, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Both arguments are cast before the switch, so a wrong type fails before either branch is
        // chosen.
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                return DownloadSettingV2Kt.switchContent(this.enabled, this.callback, this.count, composer, intValue);
            default:
                return PlayerSettingV2Kt.switchContent(this.enabled, this.callback, this.count, composer, intValue);
        }
    }
}
