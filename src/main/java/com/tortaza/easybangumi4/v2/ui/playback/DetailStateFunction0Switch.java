/*
 * Holds up to five captured values in untyped slots and exposes them as a no-argument callback for
 * three actions: closing open panels, opening the download screen, or confirming a download
 * selection. Each of the three constructors sets kind and decides which object goes into which
 * slot, and invoke casts the slots back using that same layout, so the two must stay in step.
 * Slots are not always filled in argument order: the second and third constructors do not store
 * their last arguments in positional order.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import java.util.List;

import loli.ball.easyplayer2.ControlViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Merged lambda: each constructor fixes the kind and what the five slots hold.
public final class DetailStateFunction0Switch implements Function0<Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 returns Unit after the panel call, so unlike the other branches it does
                // not pass a helper result through.
                PlaybackDetailContentSlot.Companion.dismissAllPanels((MutableState) first, (MutableState) second, (MutableState) third, (kotlin.jvm.functions.Function0) fourth, (MutableState) fifth);
                return kotlin.Unit.INSTANCE;
            case 1:
                // The argument order differs from slot order: fifth (the list) is passed before
                // fourth (the ControlViewModel), which matches how the second constructor stored
                // them.
                return PlaybackDetailV2Kt.onNavigateToDownload((DetailedViewModel.DetailState) first, (CartoonPlayViewModel.CartoonPlayState) second, (NavHostController) third, (List) fifth, (ControlViewModel) fourth);
            default:
                // Any kind other than 0 or 1 lands here. Only the third constructor sets 2, and
                // these casts follow its layout, so an instance whose slots came from another
                // constructor would fail here with ClassCastException.
                return PlaybackDetailV2Kt.onDownloadConfirm((PlayLineWrapper) third, (Function2) fifth, (DownloadEpisodeSelection) fourth, (MutableState) first, (MutableState) second);
        }
    }


    public DetailStateFunction0Switch(MutableState firstState, MutableState secondState, MutableState thirdState, kotlin.jvm.functions.Function0 callback, MutableState fourthState) {
        this.kind = 0;
        this.first = firstState;
        this.second = secondState;
        this.third = thirdState;
        this.fourth = callback;
        this.fifth = fourthState;
    }

    public DetailStateFunction0Switch(DetailedViewModel.DetailState detailState, CartoonPlayViewModel.CartoonPlayState cartoonPlayState, NavHostController navController, List list, ControlViewModel playerController) {
        this.kind = 1;
        this.first = detailState;
        this.second = cartoonPlayState;
        this.third = navController;
        this.fifth = list;
        this.fourth = playerController;
    }

    public DetailStateFunction0Switch(PlayLineWrapper playLineWrapper, Function2 callback, DownloadEpisodeSelection downloadEpisodeSelection, MutableState firstState, MutableState secondState) {
        this.kind = 2;
        this.third = playLineWrapper;
        this.fifth = callback;
        this.fourth = downloadEpisodeSelection;
        this.first = firstState;
        this.second = secondState;
    }

}
