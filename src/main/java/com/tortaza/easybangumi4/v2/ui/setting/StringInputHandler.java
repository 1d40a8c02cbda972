/*
 * Text-change handler holding one MutableState. Each string it receives is cast and forwarded with
 * that state to one of several updaters: URL, username or password in the cloud-sync settings,
 * onLongValueInput in the download settings, or updateRuleInput in the player settings.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class StringInputHandler implements Function1<Object, Object> {
    public final MutableState state;
    public final int kind;

    public StringInputHandler(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 3 are fixed; 4 and every other value go to updateRuleInput. A non-String
        // argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return CloudSyncSettingV2Kt.updateUrl(this.state, (String) obj);
            case 1:
                return CloudSyncSettingV2Kt.updateUsername(this.state, (String) obj);
            case 2:
                return CloudSyncSettingV2Kt.updatePassword(this.state, (String) obj);
            case 3:
                return DownloadSettingV2Kt.onLongValueInput(this.state, (String) obj);
            default:
                return PlayerSettingV2Kt.updateRuleInput(this.state, (String) obj);
        }
    }
}
