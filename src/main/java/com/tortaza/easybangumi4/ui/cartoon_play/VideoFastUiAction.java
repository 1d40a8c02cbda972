package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument player action over one captured o_2. Kinds 0 to 4 pick a specific handler; any
 * other value runs runVideoPlayerAction.
 */
public final class VideoFastUiAction implements Function0<Object> {


    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return VideoComponentKt.runBottomControlPlayerAction(source);
            case 1:
                return VideoComponentKt.runFastUiPrimaryAction(source);
            case 2:
                return VideoComponentKt.runFastUiSecondaryAction(source);
            case 3:
                return VideoComponentKt.runFastUiFollowUpAction(source);
            case 4:
                return VideoComponentKt.runVideoFloatAction(source);
            default:
                return VideoComponentKt.runVideoPlayerAction(source);
        }
    }


    // Selects which player action invoke runs.
    public final int kind;
    public final loli.ball.easyplayer2.ControlViewModel source;

    /**
     * The parameter named position is the kind selector, not a playback position.
     */
    public VideoFastUiAction(loli.ball.easyplayer2.ControlViewModel stream, int position) {
        this.kind = position;
        this.source = stream;
    }
}
