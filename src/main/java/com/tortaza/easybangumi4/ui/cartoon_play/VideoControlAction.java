/*
 * Wraps one captured Function0 so that invoke hands it to one of four VideoComponentKt functions
 * chosen by kind and returns that function's result; kinds outside 0 to 2 all use
 * runVideoCallback.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.jvm.functions.Function0;

public final class VideoControlAction implements Function0<Object> {
    /**
     * The event is stored as given, and kind fixes here which function receives it.
     */
    public VideoControlAction(int kind, Function0 onEvent) {
        this.kind = kind;
        this.$onEvent = onEvent;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return VideoComponentKt.runBottomControlCallback($onEvent);
            case 1:
                return VideoComponentKt.runRightToolBarCallback($onEvent);
            case 2:
                return VideoComponentKt.runTopBarCallback($onEvent);
            default:
                return VideoComponentKt.runVideoCallback($onEvent);
        }
    }

    // Selects which control callback invoke runs.
    public final int kind;
    public final Function0 $onEvent;
}
