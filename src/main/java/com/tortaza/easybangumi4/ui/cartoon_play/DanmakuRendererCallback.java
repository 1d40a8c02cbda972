/*
 * Bundles three danmaku renderer callbacks, selected by kind, that each pass the stored renderer
 * and player plus the single argument to a top-level function: creating a view from a Context,
 * updating an existing view, or running an effect.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import android.content.Context;

import androidx.compose.runtime.g0_2;

import loli.ball.easyplayer2.r_2;
import master.flame.danmaku.ui.widget.e_2;
import kotlin.jvm.functions.Function1;

public final class DanmakuRendererCallback implements Function1<Object, Object> {
    public final int kind;
    public final r_2 player;
    public final DfmDanmakuRenderer renderer;

    /**
     * The two-argument constructor always sets kind 2, which reaches the default effect case.
     */
    public DanmakuRendererCallback(DfmDanmakuRenderer dfmDanmakuRenderer, r_2 easyPlayer) {
        this.kind = 2;
        this.player = easyPlayer;
        this.renderer = dfmDanmakuRenderer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                r_2 easyPlayer = this.player;
                Context context = (Context) obj;
                return DfmDanmakuRendererKt.createView(this.renderer, easyPlayer, context);
            case 1:
                r_2 easyPlayer2 = this.player;
                e_2 view = (e_2) obj;
                return DfmDanmakuRendererKt.updateView(this.renderer, easyPlayer2, view);
            default:
                DfmDanmakuRenderer dfmDanmakuRenderer = this.renderer;
                g0_2 effectScope = (g0_2) obj;
                // This case passes the player before the renderer, the reverse of the other two
                // cases.
                return DfmDanmakuRendererKt.onRendererEffect(this.player, dfmDanmakuRenderer, effectScope);
        }
    }

    /**
     * Takes an explicit kind; 0 and 1 choose view creation and update, anything else the effect.
     */
    public DanmakuRendererCallback(DfmDanmakuRenderer dfmDanmakuRenderer, r_2 easyPlayer, int i2) {
        this.kind = i2;
        this.renderer = dfmDanmakuRenderer;
        this.player = easyPlayer;
    }
}
