/*
 * Two-argument callback that captures a string and an int and calls one of nine screen functions
 * again. They are spread over the settings, source configuration, legacy screen adapter and local
 * library code, and each receives the captured values with the composer and int flags given at
 * call time.
 */
package com.tortaza.easybangumi4.ui.setting;

import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.ui.source_config.SourceConfigKt;
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyScreenAdaptersKt;
import com.tortaza.easybangumi4.v2.ui.source.SourceConfigV2Kt;
import com.tortaza.easybangumi4.v2.ui.story.LocalLibraryV2Kt;

public final class SettingScreenLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;
    public final String text;
    public final int changed;

    public SettingScreenLambda(String text, int changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Modes 2 and 6 call functions with the same name, recomposeSourceConfig, but on different
        // classes, so they must not be swapped. Modes 3 to 5 all go to LegacyScreenAdaptersKt, and
        // any value outside 0 to 7 reaches the local library screen. Each branch unboxes the flags
        // argument, which throws on null.
        switch (this.mode) {
            case 0:
                return PlayerSettingKt.recomposeTitleItem(this.text, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 1:
                return SettingKt.recomposeSettingItem(this.text, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 2:
                return SourceConfigKt.recomposeSourceConfig(this.text, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 3:
                return LegacyScreenAdaptersKt.recomposeLegacyScreen(this.text, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 4:
                return LegacyScreenAdaptersKt.recomposeLegacyPage(this.text, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 5:
                return LegacyScreenAdaptersKt.recomposeLegacyRoute(this.text, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 6:
                return SourceConfigV2Kt.recomposeSourceConfig(this.text, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            case 7:
                return SourceConfigV2Kt.recomposeSourceConfigPage(this.text, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
            default:
                return LocalLibraryV2Kt.recomposeLocalLibrary(this.text, this.changed, (i_2) composerArg, ((Integer) flagsArg).intValue());
        }
    }
}
