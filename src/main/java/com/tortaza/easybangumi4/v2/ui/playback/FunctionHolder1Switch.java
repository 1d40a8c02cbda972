package com.tortaza.easybangumi4.v2.ui.playback;

import yb.a_2;
import yb.l_2;

// Merged lambda: kind selects which body runs with the captured callback.
public final class FunctionHolder1Switch implements a_2 {
    public final l_2 function;
    public final int kind;

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 have their own bodies. Kind 2 and every other value go to onShowSettings.
        switch (kind) {
            case 0:
                return BoundMediaV2Kt.selectFlatTarget(function);
            case 1:
                PlaybackDetailContentSlot.Companion.invokeWithNull((kotlin.jvm.functions.Function1) function);
                return kotlin.Unit.INSTANCE;
            default:
                return PlaybackDetailV2Kt.onShowSettings(function);
        }
    }


    /**
     * The one callback is handed unchanged to whichever body runs.
     */
    public FunctionHolder1Switch(l_2 callback, int i) {
        this.kind = i;
        this.function = callback;
    }
}
