package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.ui.platform.z0_2;

/**
 * Captures a title, a subtitle, a context and a selected flag. Kind 0 renders recomposeTextRow;
 * any other kind renders recomposeAlternateTextRow with the same arguments.
 */
public final class PlaybackDetailSectionLambda implements yb.p {
    public final int kind;
    public final String title;
    public final String subtitle;
    /**
     * This z0_2 comes from androidx.compose.ui.platform, not the androidx.compose.runtime z0_2
     * used by the neighbouring callbacks.
     */
    public final z0_2 context;
    public final boolean selected;
    public final int index;

    public PlaybackDetailSectionLambda(String title, String subtitle, z0_2 context, boolean selected, int index, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.context = context;
        this.selected = selected;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.i_2 it = (androidx.compose.runtime.i_2) obj;
                    int $changed = ((Integer) obj2).intValue();
                    return PlaybackDetailV2Kt.recomposeTextRow(title, subtitle, context, selected, index, it, $changed);
                }
            default:
                {
                    androidx.compose.runtime.i_2 it = (androidx.compose.runtime.i_2) obj;
                    int $changed = ((Integer) obj2).intValue();
                    return PlaybackDetailV2Kt.recomposeAlternateTextRow(title, subtitle, context, selected, index, it, $changed);
                }
        }
    }
}
