package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.setting.SettingPreferences;

import ob.d_2;

import yb.a_2;

/**
 * Applies a fullscreen control position to settings; kind 0 uses the settings-content handler, and
 * any other kind the top-level click handler.
 */
public final class FullscreenControlPositionAction implements a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final SettingPreferences.FullscreenControlPosition position;
    public final d_2 settings;

    public FullscreenControlPositionAction(SettingPreferences.FullscreenControlPosition position, d_2 settings, int kind) {
        this.kind = kind;
        this.position = position;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return PlayerPlaybackSettingsKt.onPositionClick(position, settings);
            default: return PlayerPlaybackSettingsKt.onControlPositionClick(position, settings);
        }
    }
}
