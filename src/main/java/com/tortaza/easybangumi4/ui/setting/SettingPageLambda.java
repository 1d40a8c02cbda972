/*
 * Two-argument callback that calls one of seven setting page functions again, with the captured
 * padding, nested scroll value and int, plus the composer and int flags passed at call time. Only
 * the mode picks the page; every branch reads the other fields unchanged.
 */
package com.tortaza.easybangumi4.ui.setting;

import androidx.compose.foundation.layout.t_2;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.input.nestedscroll.a_2;

public final class SettingPageLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final t_2 padding;
    public final a_2 nestedScroll;
    public final int changed;
    public final int mode;

    public SettingPageLambda(t_2 padding, a_2 nestedScroll, int changed, int mode) {
        this.mode = mode;
        this.padding = padding;
        this.nestedScroll = nestedScroll;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Each branch casts the first argument to i_2 and unboxes the second as Integer, so a null
        // flags value throws NullPointerException. Modes 3 and 4 both target ExtensionSettingKt,
        // one for the setting and one for its list. Any mode outside 0 to 5 falls to the main
        // setting page.
        switch (this.mode) {
            case 0:
                return DanmakuSourceSettingKt.recomposeDanmakuSourceSetting(this.padding, this.nestedScroll, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 1:
                return DevelopersSettingKt.recomposeDevelopersSetting(this.padding, this.nestedScroll, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 2:
                return DownloadSettingKt.recomposeDownloadSetting(this.padding, this.nestedScroll, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 3:
                return ExtensionSettingKt.recomposeExtensionSetting(this.padding, this.nestedScroll, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 4:
                return ExtensionSettingKt.recomposeExtensionSettingList(this.padding, this.nestedScroll, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 5:
                return PlayerSettingKt.recomposePlayerSetting(this.padding, this.nestedScroll, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            default:
                return SettingKt.recomposeSetting(this.padding, this.nestedScroll, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
        }
    }
}
