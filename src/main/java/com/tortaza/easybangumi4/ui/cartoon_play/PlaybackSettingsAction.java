package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument settings callback. Kind 0 runs applyToggleState and any other kind runs
 * applySelectedState, both with the same three captured values.
 */
public final class PlaybackSettingsAction implements Function0<Object> {

    // Selects which settings callback invoke runs.
    public final int kind;
    public final androidx.compose.runtime.State state;
    public final boolean enabled;
    public final kotlin.Lazy callback;

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return PlayerPlaybackSettingsKt.applyToggleState(state, callback, enabled);
            default:
                return PlayerPlaybackSettingsKt.applySelectedState(state, callback, enabled);
        }
    }

    /**
     * The two constructors differ only in parameter order. (boolean, State, Lazy) gives kind 1 and
     * (boolean, Lazy, State) gives kind 0, so swapping the arguments changes which callback runs.
     */
    public PlaybackSettingsAction(boolean isSelected, androidx.compose.runtime.State onClick, kotlin.Lazy setting) {
        this.kind = 1;
        this.enabled = isSelected;
        this.state = onClick;
        this.callback = setting;
    }

    public PlaybackSettingsAction(boolean isSelected, kotlin.Lazy onClick, androidx.compose.runtime.State settings) {
        this.kind = 0;
        this.enabled = isSelected;
        this.callback = onClick;
        this.state = settings;
    }
}
