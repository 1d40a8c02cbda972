/*
 * One-argument change handler for the danmaku display settings, built with a callback and the
 * current DanmakuDisplayConfig. Invoking it unboxes the incoming value and forwards callback,
 * config and that value to one PlayerSettingV2Kt function chosen by kind. Kinds 0 to 6 expect a
 * Float and feed numeric setters, while kinds 7 and up expect a Boolean and feed flag-change
 * functions.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig;

import kotlin.jvm.functions.Function1;


public final class DanmakuDisplayValueHandler implements Function1<Object, Object> {
    public final Function1 callback;
    public final DanmakuDisplayConfig config;
    public final int kind;

    public DanmakuDisplayValueHandler(Function1 composeFunction1, DanmakuDisplayConfig danmakuDisplayConfig, int i) {
        this.kind = i;
        this.callback = composeFunction1;
        this.config = danmakuDisplayConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens inside each branch, so the handler must be given the boxed type
        // matching its kind: a Float for 0 to 6, a Boolean otherwise. A wrong type throws
        // ClassCastException, and a null throws NullPointerException on unboxing.
        switch (this.kind) {
            case 0:
                return PlayerSettingV2Kt.setTextScale(this.callback, this.config, ((Float) obj).floatValue());
            case 1:
                return PlayerSettingV2Kt.setTextAlpha(this.callback, this.config, ((Float) obj).floatValue());
            case 2:
                return PlayerSettingV2Kt.setScrollSpeed(this.callback, this.config, ((Float) obj).floatValue());
            case 3:
                return PlayerSettingV2Kt.setDisplayArea(this.callback, this.config, ((Float) obj).floatValue());
            case 4:
                return PlayerSettingV2Kt.setStrokeWidth(this.callback, this.config, ((Float) obj).floatValue());
            case 5:
                return PlayerSettingV2Kt.setLineSpacing(this.callback, this.config, ((Float) obj).floatValue());
            case 6:
                return PlayerSettingV2Kt.setTopPadding(this.callback, this.config, ((Float) obj).floatValue());
            case 7:
                // Kind 7 changes the enabled flag and 8 the scroll-speed sync flag; 9 and every
                // other value go to the scroll-occlusion flag.
                return PlayerSettingV2Kt.onEnabledChange(this.callback, this.config, ((Boolean) obj).booleanValue());
            case 8:
                return PlayerSettingV2Kt.onSyncScrollSpeedChange(this.callback, this.config, ((Boolean) obj).booleanValue());
            default:
                return PlayerSettingV2Kt.onPreventScrollOcclusionChange(this.callback, this.config, ((Boolean) obj).booleanValue());
        }
    }
}
