package com.tortaza.easybangumi4.v2.ui.playback;

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;

import yb.p;

public final class PlayLineBottomSheetFunction2 implements p {
    @Override
    public final Object invoke(Object index, Object playLine) {
        return PlaybackDetailV2Kt.playLineKey((Integer) index, (PlayLineWrapper) playLine);
    }

}
