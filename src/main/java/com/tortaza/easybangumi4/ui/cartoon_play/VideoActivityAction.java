/*
 * A no-argument callback that passes a captured ControlViewModel and Activity to one of three
 * VideoComponentKt full-screen functions: toggle for kind 0, exit for kind 1 and enter for any
 * other value.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class VideoActivityAction implements Function0<Object> {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final loli.ball.easyplayer2.ControlViewModel player;
    public final Activity activity;

    public VideoActivityAction(loli.ball.easyplayer2.ControlViewModel player, Activity activity, int kind) {
        this.kind = kind;
        this.player = player;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return VideoComponentKt.toggleFullScreen(this.player, this.activity);
            case 1: return VideoComponentKt.exitFullScreen(this.player, this.activity);
            default: return VideoComponentKt.enterFullScreen(this.player, this.activity);
        }
    }
}
