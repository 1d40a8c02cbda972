package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.z0_2;

import yb.l_2;

/**
 * Passes typed text into state for one input field. Kinds 0 to 2 edit the WebDAV url, username and
 * password, kind 3 the long-value dialog, and every other kind the rule input.
 */
public final class StringInputHandler implements l_2 {
    public final z0_2 state;
    public final int kind;

    public StringInputHandler(z0_2 mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CloudSyncSettingV2Kt$WebDavConfigDialog$3.updateUrl(this.state, (String) obj);
            case 1:
                return CloudSyncSettingV2Kt$WebDavConfigDialog$3.updateUsername(this.state, (String) obj);
            case 2:
                return CloudSyncSettingV2Kt$WebDavConfigDialog$3.updatePassword(this.state, (String) obj);
            case 3:
                return DownloadSettingV2Kt$V2LongValueDialog$4.onLongValueInput(this.state, (String) obj);
            default:
                return PlayerSettingV2Kt$DanmakuBlockRulesBottomSheet$1.updateRuleInput(this.state, (String) obj);
        }
    }
}
