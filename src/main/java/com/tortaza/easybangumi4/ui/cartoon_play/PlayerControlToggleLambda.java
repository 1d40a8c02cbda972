package com.tortaza.easybangumi4.ui.cartoon_play;

import ob.d_2;

/**
 * Boolean toggle handler; the same two fields feed both branches, and p0 must be a non-null
 * Boolean or unboxing throws.
 */
public final class PlayerControlToggleLambda implements yb.l_2 {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final d_2 settings;
    public final androidx.compose.runtime.e2_2 state;

    /**
     * The constructor is chosen by parameter order: state first gives kind 0, settings first gives
     * kind 1.
     */
    public PlayerControlToggleLambda(androidx.compose.runtime.e2_2 state, d_2 settings) {
        this.kind = 0;
        this.state = state;
        this.settings = settings;
    }

    public PlayerControlToggleLambda(d_2 settings, androidx.compose.runtime.e2_2 state) {
        this.kind = 1;
        this.settings = settings;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        final int kind = this.kind;
        final boolean p0_bool = (Boolean)p0;
        switch (kind) {
            case 0: { final androidx.compose.runtime.e2_2 state = this.state;
                final d_2 settings = this.settings;
                return PlayerPlaybackSettingsKt$PlayerControlSettingsContent$1$12.onFastTopWeightToggle(state, settings, p0_bool); }
            default: { final androidx.compose.runtime.e2_2 state = this.state;
                final d_2 settings = this.settings;
                return PlayerPlaybackSettingsKt$PlayerControlSettingsContent$1$8.onToggleChange(state, settings, p0_bool); }
        }
    }
}
