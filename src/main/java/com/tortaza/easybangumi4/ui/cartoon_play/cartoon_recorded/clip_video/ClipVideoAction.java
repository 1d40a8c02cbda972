/*
 * Shares one Function0 class among several toggle controls. Each instance holds a boolean and a
 * one-argument callback; kinds 0 to 3 hand both to the matching screen's toggle function, while
 * any other kind flips the flag itself and passes it on.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.clip_video;

import com.tortaza.easybangumi4.ui.common.PreferenceKt;
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;
import com.tortaza.easybangumi4.v2.ui.storage.StorageV2Kt;

import common.StateLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClipVideoAction implements Function0<Object> {
    public final int kind;
    public final Function1 callback;
    /**
     * Captured at construction and never changed, so repeated invokes send the same value rather
     * than alternating.
     */
    public final boolean enabled;

    public ClipVideoAction(boolean z, Function1 composeFunction1, int i2) {
        this.kind = i2;
        this.callback = composeFunction1;
        this.enabled = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ClipVideoSeekKt.onToggle(this.callback, this.enabled);
            case 1:
                return PreferenceKt.onToggle(this.callback, this.enabled);
            case 2:
                return PlaybackDetailV2Kt.onToggle(this.callback, this.enabled);
            case 3:
                return StorageV2Kt.onToggle(this.callback, this.enabled);
            default:
                // Passes the inverted flag to the callback
                Boolean value = !this.enabled;
                this.callback.invoke(value);
                // Returns the shared StateLambda instance rather than anything the callback
                // produced.
                return StateLambda.INSTANCE;
        }
    }
}
