/*
 * A no-argument callback holding a Function0 and a MutableState; kind 0 calls
 * PlayerPlaybackSettingsKt.resetConfirmed and any other kind calls
 * VideoComponentKt.invokeWithState, each receiving both captures in the same order.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.jvm.functions.Function0;

public final class DanmakuSettingsAction implements Function0<Object> {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final Function0 action;
    public final androidx.compose.runtime.MutableState state;

    public DanmakuSettingsAction(Function0 action, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return PlayerPlaybackSettingsKt.resetConfirmed(action, state);
            default: return VideoComponentKt.invokeWithState(action, state);
        }
    }
}
