package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument player action over one captured o_2. Kinds 0 to 4 pick a specific handler; any
 * other value runs toggleControlLock.
 */
public final class VideoFastUiAction implements Function0<Object> {


    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return VideoComponentKt.onSeekBarRelease(source);
            case 1:
                return VideoComponentKt.seekForward(source);
            case 2:
                return VideoComponentKt.seekBackward(source);
            case 3:
                return VideoComponentKt.showControls(source);
            case 4:
                return VideoComponentKt.hideControls(source);
            default:
                return VideoComponentKt.toggleControlLock(source);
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
