/*
 * Two-argument callback that fixes a title, a subtitle, a ClipboardManager, a selected flag and an
 * index. It passes them, with the Composer and the unboxed change flags, to recomposeTextRow for
 * kind 0 or to recomposeAlternateTextRow for any other kind.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.ui.platform.ClipboardManager;

public final class PlaybackDetailSectionLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final String title;
    public final String subtitle;
    /**
     * This ClipboardManager comes from androidx.compose.ui.platform, unlike the androidx.compose.runtime MutableState
     * used by the neighbouring callbacks.
     */
    public final ClipboardManager context;
    /**
     * Passed through unchanged; this class never reads or alters it.
     */
    public final boolean selected;
    public final int index;

    /**
     * kind comes last, and the other arguments are stored as given, with no null checks.
     */
    public PlaybackDetailSectionLambda(String title, String subtitle, ClipboardManager context, boolean selected, int index, int kind) {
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
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    // obj2 must be a non-null Integer, or unboxing throws NullPointerException.
                    int $changed = ((Integer) obj2).intValue();
                    return PlaybackDetailV2Kt.recomposeTextRow(title, subtitle, context, selected, index, it, $changed);
                }
            // Both bodies take the same seven arguments in the same order, so only the callee
            // differs.
            default:
                {
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    int $changed = ((Integer) obj2).intValue();
                    return PlaybackDetailV2Kt.recomposeAlternateTextRow(title, subtitle, context, selected, index, it, $changed);
                }
        }
    }
}
