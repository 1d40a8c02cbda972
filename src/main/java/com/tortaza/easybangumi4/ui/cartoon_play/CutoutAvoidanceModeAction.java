/*
 * A no-argument click callback that passes a captured cutout avoidance mode and a Lazy settings
 * holder to one of two PlayerPlaybackSettingsKt handlers.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.setting.SettingPreferences;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class CutoutAvoidanceModeAction implements Function0<Object> {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final SettingPreferences.PlayerCutoutAvoidanceMode mode;
    public final Lazy settings;

    public CutoutAvoidanceModeAction(SettingPreferences.PlayerCutoutAvoidanceMode mode, Lazy settings, int kind) {
        this.kind = kind;
        this.mode = mode;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects onModeClick; every other value selects onCutoutModeClick.
        switch (this.kind) {
            case 0: return PlayerPlaybackSettingsKt.onModeClick(mode, settings);
            default: return PlayerPlaybackSettingsKt.onCutoutModeClick(mode, settings);
        }
    }
}
