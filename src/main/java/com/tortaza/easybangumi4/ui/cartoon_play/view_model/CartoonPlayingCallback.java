/*
 * Routes a single argument to one of three handlers by kind: a snackbar message or a play-state
 * change goes to the stored view model, while any other kind passes the stored list and a
 * CartoonInfo to the info update.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.view_model;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.ui.common.MoeSnackBarData;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CartoonPlayingCallback implements Function1<Object, Object> {
    public final int kind;
    /**
     * A CartoonPlayingViewModel for kinds 0 and 1 and a List for every other kind.
     */
    public final Object target;

    public CartoonPlayingCallback(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CartoonPlayingViewModel.onSnackBar((CartoonPlayingViewModel) this.target, (MoeSnackBarData) obj);
            case 1:
                return CartoonPlayingViewModel.onPlayStateChange((CartoonPlayingViewModel) this.target, (CartoonPlayViewModel.CartoonPlayState) obj);
            default:
                return DetailedViewModel.updateInfo((List) this.target, (CartoonInfo) obj);
        }
    }
}
