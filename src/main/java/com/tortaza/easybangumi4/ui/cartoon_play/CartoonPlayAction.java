/*
 * Bundles nine zero-argument callbacks into one class. The constructor stores two objects and a
 * selector. invoke casts both objects to the parameter types of the handler the selector picks and
 * returns that handler's result. Kinds 0 to 7 each reach one handler, and any other value reaches
 * the verification handler. The casts run only inside invoke, so a kind paired with non-null
 * objects of the wrong types is accepted at construction and fails later with ClassCastException.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import androidx.compose.foundation.layout.n_2;

import com.tortaza.easybangumi4.danmaku.DanmakuBangumi;
import com.tortaza.easybangumi4.danmaku.DanmakuEpisode;
import com.tortaza.easybangumi4.plugin.api.component.PlayInfoNeedVerificationBusinessException;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import yb.a_2;

public final class CartoonPlayAction implements a_2 {

    /**
     * Its required type depends on kind: a DetailedViewModel for kind 3, for example, but a
     * CartoonPlayingViewModel for the default case.
     */
    public final Object first;
    // Selects which callback invoke runs.
    public final int kind;
    public final Object second;

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Both captured objects are cast to the same type, z0_2, in this case.
                return CartoonComponentKt$cartoonPlayLines$3.updatePlayLinesState((androidx.compose.runtime.z0_2) first,
                        (androidx.compose.runtime.z0_2) second);
            case 1:
                return CartoonPlayKt$CartoonPlay$18$compose$1$1.navigateWithDetailState((androidx.navigation.x) first,
                        (DetailedViewModel.DetailState) second);
            case 2:
                return CartoonPlayKt$CartoonPlay$18$compose$1$1.showDetailState((n_2) first, (DetailedViewModel.DetailState) second);
            case 3:
                return CartoonPlayKt$CartoonPlay$4$2.navigateFromDetail((DetailedViewModel) first, (androidx.navigation.x) second);
            case 4:
                return PlayerPlaybackSettingsKt$PlayerSettingsSectionSelector$2.onSectionSelected((yb.l_2) first, (PlayerSettingsSection) second);
            case 5:
                return DanmakuComponentsKt.onEpisodeSelected((yb.l_2) first, (DanmakuEpisode) second);
            case 6:
                return DanmakuComponentsKt.onBangumiSelected((yb.l_2) first, (DanmakuBangumi) second);
            case 7:
                return PlayerSleepTimerSettingsKt.onSleepTimerOptionSelected((yb.l_2) first, (PlayerSleepTimerOption) second);
            // Negative kinds and any kind above 7 land here as well.
            default:
                return VideoComponentKt.onVerificationRequired((CartoonPlayingViewModel) first,
                        (PlayInfoNeedVerificationBusinessException) second);
        }
    }

    public CartoonPlayAction(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }
}
