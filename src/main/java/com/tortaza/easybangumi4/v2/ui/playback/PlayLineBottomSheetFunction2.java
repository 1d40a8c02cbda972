package com.tortaza.easybangumi4.v2.ui.playback;

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;

import yb.p;

public final class PlayLineBottomSheetFunction2 implements p {
    @Override
    public final Object invoke(Object index, Object playLine) {
        return PlaybackDetailV2Kt$PlaybackLineBottomSheetV2$1$1.PlaybackLineBottomSheetV2$lambda$13$lambda$12$lambda$11$lambda$10((Integer) index, (PlayLineWrapper) playLine);
    }

}
