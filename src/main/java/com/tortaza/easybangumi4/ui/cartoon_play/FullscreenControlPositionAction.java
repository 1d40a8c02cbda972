/*
 * A no-argument click callback that forwards a captured fullscreen control position and a Lazy
 * settings holder to one of two PlayerPlaybackSettingsKt handlers.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.setting.SettingPreferences;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class FullscreenControlPositionAction implements Function0<Object> {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final SettingPreferences.FullscreenControlPosition position;
    public final Lazy settings;

    public FullscreenControlPositionAction(SettingPreferences.FullscreenControlPosition position, Lazy settings, int kind) {
        this.kind = kind;
        this.position = position;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs onPositionClick; all other kind values run onControlPositionClick.
        switch (this.kind) {
            case 0: return PlayerPlaybackSettingsKt.onPositionClick(position, settings);
            default: return PlayerPlaybackSettingsKt.onControlPositionClick(position, settings);
        }
    }
}
