package com.tortaza.easybangumi4.ui.cartoon_play;

import android.app.Activity;

import yb.a_2;

/**
 * Runs one of three player actions on the same player and activity; kind 0 and 1 are explicit, and
 * every other value, negatives included, falls to the default.
 */
public final class VideoActivityAction implements a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final loli.ball.easyplayer2.o_2 player;
    public final Activity activity;

    public VideoActivityAction(loli.ball.easyplayer2.o_2 player, Activity activity, int kind) {
        this.kind = kind;
        this.player = player;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return VideoComponentKt$EasyVideoBottomControl$1$1.onBottomControlAction(this.player, this.activity);
            case 1: return VideoComponentKt$FullScreenVideoTopBar$1$1.onTopBarAction(this.player, this.activity);
            default: return VideoComponentKt.onVideoActivityAction(this.player, this.activity);
        }
    }
}
