/*
 * Reset actions for the danmaku display settings. Each instance holds a callback and the current
 * DanmakuDisplayConfig, and invoking it calls one PlayerSettingV2Kt reset helper with both,
 * callback first. The kind tag selects the property to reset, from text scale through top padding,
 * and any kind outside 0 to 6 resets all display values at once.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

public final class DanmakuDisplayAction implements Function0<Object> {
    public final Function1 callback;
    public final DanmakuDisplayConfig config;
    public final int kind;

    public DanmakuDisplayAction(Function1 composeFunction1, DanmakuDisplayConfig danmakuDisplayConfig, int i) {
        this.kind = i;
        this.callback = composeFunction1;
        this.config = danmakuDisplayConfig;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 6 each reset a single property. The default branch catches 7 and every other
        // value, so an out-of-range kind means resetAllDisplay.
        switch (this.kind) {
            case 0:
                return PlayerSettingV2Kt.resetTextScale(this.callback, this.config);
            case 1:
                return PlayerSettingV2Kt.resetTextAlpha(this.callback, this.config);
            case 2:
                return PlayerSettingV2Kt.resetScrollSpeed(this.callback, this.config);
            case 3:
                return PlayerSettingV2Kt.resetDisplayArea(this.callback, this.config);
            case 4:
                return PlayerSettingV2Kt.resetStrokeWidth(this.callback, this.config);
            case 5:
                return PlayerSettingV2Kt.resetLineSpacing(this.callback, this.config);
            case 6:
                return PlayerSettingV2Kt.resetTopPadding(this.callback, this.config);
            default:
                return PlayerSettingV2Kt.resetAllDisplay(this.callback, this.config);
        }
    }
}
