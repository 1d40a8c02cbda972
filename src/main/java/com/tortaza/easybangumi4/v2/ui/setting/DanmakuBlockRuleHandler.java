/*
 * One-argument function that applies a block-rule edit to a DanmakuDisplayConfig, using the
 * captured label as the rule text: kind 0 adds it and any other kind removes it.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig;

import kotlin.jvm.functions.Function1;

public final class DanmakuBlockRuleHandler implements Function1<Object, Object> {
    public final String label;
    public final int kind;

    public DanmakuBlockRuleHandler(String str, int i) {
        this.label = str;
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to DanmakuDisplayConfig, so any other type throws
        // ClassCastException; the PlayerSettingV2Kt helper's result is returned unchanged.
        switch (this.kind) {
            case 0:
                return PlayerSettingV2Kt.addBlockRule(this.label, (DanmakuDisplayConfig) obj);
            default:
                return PlayerSettingV2Kt.removeBlockRule(this.label, (DanmakuDisplayConfig) obj);
        }
    }
}
