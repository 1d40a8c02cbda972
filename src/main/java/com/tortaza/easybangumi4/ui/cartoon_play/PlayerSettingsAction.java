/*
 * A no-argument click callback that passes a captured index and Function1 to a line, scale or
 * indexed-option handler chosen by kind.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.jvm.functions.Function0;

public final class PlayerSettingsAction implements Function0<Object> {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final kotlin.jvm.functions.Function1 lines;
    public final int index;

    public PlayerSettingsAction(int index, int kind, kotlin.jvm.functions.Function1 lines) {
        this.kind = kind;
        this.lines = lines;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls CartoonComponentKt.onLineClick, kind 1 calls onScaleClick, and every other
        // value calls onIndexedOptionClick; all receive the index first.
        switch (this.kind) {
            case 0: { final kotlin.jvm.functions.Function1 lines = this.lines;
                return CartoonComponentKt.onLineClick(index, lines); }
            case 1: { final kotlin.jvm.functions.Function1 lines = this.lines;
                return PlayerPlaybackSettingsKt.onScaleClick(index, lines); }
            default: { final kotlin.jvm.functions.Function1 lines = this.lines;
                return PlayerPlaybackSettingsKt.onIndexedOptionClick(index, lines); }
        }
    }
}
