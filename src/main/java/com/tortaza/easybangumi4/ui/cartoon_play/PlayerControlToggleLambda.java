/*
 * A one-argument Boolean callback that forwards the new value, together with a captured State and
 * a Lazy settings holder, to one of two PlayerPlaybackSettingsKt toggle handlers.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.Lazy;

public final class PlayerControlToggleLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final Lazy settings;
    public final androidx.compose.runtime.State state;

    /**
     * Parameter order selects the kind: (state, settings) yields kind 0, (settings, state) yields
     * kind 1.
     */
    public PlayerControlToggleLambda(androidx.compose.runtime.State state, Lazy settings) {
        this.kind = 0;
        this.state = state;
        this.settings = settings;
    }

    public PlayerControlToggleLambda(Lazy settings, androidx.compose.runtime.State state) {
        this.kind = 1;
        this.settings = settings;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        final int kind = this.kind;
        // Unboxed before the switch, so a null or non-Boolean argument fails for both kinds before
        // any handler runs.
        final boolean p0_bool = (Boolean)p0;
        switch (kind) {
            case 0: { final androidx.compose.runtime.State state = this.state;
                final Lazy settings = this.settings;
                return PlayerPlaybackSettingsKt.onFastTopWeightToggle(state, settings, p0_bool); }
            default: { final androidx.compose.runtime.State state = this.state;
                final Lazy settings = this.settings;
                return PlayerPlaybackSettingsKt.onToggleChange(state, settings, p0_bool); }
        }
    }
}
