/*
 * Adapts a MutableState into a one-argument callback, so text input or a settings-section choice
 * is applied to that state by the helper that kind selects.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection;

import kotlin.jvm.functions.Function1;

// Merged lambda: kind selects which body receives the captured state and the argument.
public final class PlaybackFunction1Switch implements Function1<Object, Object> {
    public final MutableState state;
    public final int kind;

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                // Kinds 0 to 3 expect a String argument, and passing another type fails at the
                // cast with ClassCastException.
                return BoundMediaV2Kt.onKeywordChange(state, (String) argument);
            case 1:
                return BoundMediaV2Kt.onUrlChange(state, (String) argument);
            case 2:
                return PlaybackDetailV2Kt.setKeyword(state, (String) argument);
            case 3:
                return PlaybackDetailV2Kt.onCustomSpeedInput(state, (String) argument);
            default:
                // The default branch expects a PlayerSettingsSection and returns Unit instead of a
                // helper result.
                PlaybackDetailContentSlot.Companion.selectSettingsSection(state, (PlayerSettingsSection) argument);
                return kotlin.Unit.INSTANCE;
        }
    }


    public PlaybackFunction1Switch(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }
}
