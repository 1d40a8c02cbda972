/*
 * Wraps a one-argument callback as a no-argument callback; invoke hands the stored Function1 to
 * one of three helpers selected by kind.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Merged lambda: kind selects which body runs with the captured callback.
public final class FunctionHolder1Switch implements Function0<Object> {
    public final Function1 function;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return BoundMediaV2Kt.selectFlatTarget(function);
            case 1:
                // This branch discards the helper's result and returns Unit. Kind values other
                // than 0 and 1 fall through to the settings branch.
                PlaybackDetailContentSlot.Companion.invokeWithNull((kotlin.jvm.functions.Function1) function);
                return kotlin.Unit.INSTANCE;
            default:
                return PlaybackDetailV2Kt.onShowSettings(function);
        }
    }


    public FunctionHolder1Switch(Function1 callback, int i) {
        this.kind = i;
        this.function = callback;
    }
}
