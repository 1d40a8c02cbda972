/*
 * Adapts a two-argument callback that turns a position and a PlayLineWrapper into a key through
 * PlaybackDetailV2Kt.playLineKey.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;

import kotlin.jvm.functions.Function2;

public final class PlayLineBottomSheetFunction2 implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object index, Object playLine) {
        // Both arguments are cast, so the index must arrive as an Integer and the item as a
        // PlayLineWrapper.
        return PlaybackDetailV2Kt.playLineKey((Integer) index, (PlayLineWrapper) playLine);
    }

}
