/*
 * This no-argument action captures only one MutableState and a kind tag. Invoking it passes the
 * state to one of thirty show, open, hide or dismiss helpers spread over the appearance, danmaku,
 * download, player and cloud-sync setting files. Only the kind decides which helper runs, so the
 * caller must pair each kind with the state that helper expects; no cast or check happens here.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateBoundAction implements Function0<Object> {
    public final MutableState state;
    public final int kind;

    public StateBoundAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Opening and closing helpers for the same element sit under separate kinds. For example,
        // 0 shows the pad-mode dialog while 14 dismisses it, and 17 opens the danmaku sheet while
        // 18 closes it.
        switch (this.kind) {
            case 0:
                return AppearanceSettingV2Kt.showPadModeDialog(this.state);
            case 1:
                return DanmakuSettingV2Kt.openDanmakuDialog(this.state);
            case 2:
                return DownloadSettingV2Kt.openPathDialog(this.state);
            case 3:
                return DownloadSettingV2Kt.openLimitDialog(this.state);
            case 4:
                return DownloadSettingV2Kt.openEncodeDialog(this.state);
            case 5:
                return PlayerSettingV2Kt.dismissOcclusionHelp(this.state);
            case 6:
                return PlayerSettingV2Kt.showOcclusionHelp(this.state);
            case 7:
                return PlayerSettingV2Kt.showControlHelp(this.state);
            case 8:
                return PlayerSettingV2Kt.hideControlHelp(this.state);
            case 9:
                return PlayerSettingV2Kt.openEngineDialog(this.state);
            case 10:
                return PlayerSettingV2Kt.openOrientationDialog(this.state);
            case 11:
                return PlayerSettingV2Kt.openCacheDialog(this.state);
            // Kind 13 calls hideHelp with the same single state argument as the help toggles under
            // kinds 5 to 8.
            case 12:
                return PlayerSettingV2Kt.openSpeedDialog(this.state);
            case 13:
                return PlayerSettingV2Kt.hideHelp(this.state);
            case 14:
                return AppearanceSettingV2Kt.dismissPadModeDialog(this.state);
            case 15:
                return CloudSyncSettingV2Kt.dismissWebDavDialog(this.state);
            case 16:
                return DanmakuSettingV2Kt.closeDanmakuDialog(this.state);
            case 17:
                return DanmakuSettingV2Kt.openDanmakuSheet(this.state);
            case 18:
                return DanmakuSettingV2Kt.closeDanmakuSheet(this.state);
            case 19:
                return DanmakuSettingV2Kt.dismissDanmakuHelp(this.state);
            case 20:
                return DownloadSettingV2Kt.dismissEncodeDialog(this.state);
            case 21:
                return DownloadSettingV2Kt.dismissLimitDialog(this.state);
            case 22:
                return PlayerSettingV2Kt.dismissEngineDialog(this.state);
            case 23:
                return PlayerSettingV2Kt.dismissOrientationDialog(this.state);
            case 24:
                return PlayerSettingV2Kt.dismissCacheDialog(this.state);
            case 25:
                return PlayerSettingV2Kt.dismissSpeedDialog(this.state);
            case 26:
                return PlayerSettingV2Kt.dismissPositionDialog(this.state);
            case 27:
                return PlayerSettingV2Kt.dismissCutoutDialog(this.state);
            case 28:
                return PlayerSettingV2Kt.showBlockRulesSheet(this.state);
            // The default branch handles 29 and any value outside 0 to 28, all of which call
            // hideBlockRulesSheet, the counterpart of kind 28's showBlockRulesSheet.
            default:
                return PlayerSettingV2Kt.hideBlockRulesSheet(this.state);
        }
    }
}
