package com.tortaza.easybangumi4.ui.cartoon_play;

import yb.a_2;

/**
 * Wraps one onEvent callback. Kinds 0, 1 and 2 pick the bottom control, right toolbar and top bar
 * handlers; any other kind runs the general video callback.
 */
public final class VideoControlAction implements a_2 {
    public VideoControlAction(int kind, a_2 onEvent) {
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
    public final a_2 $onEvent;
}
