/*
 * A no-argument callback that stores three untyped captures and, by kind, casts them to the types
 * one of seven handlers expects before calling it. The handlers live in
 * CartoonDownloadComponentKt, two CartoonPlayKt classes, PlayerPlaybackSettingsKt and
 * VideoComponentKt. The meaning and type of first, second and third change with kind, so whoever
 * constructs an instance must supply values of exactly the types the matching branch casts to, or
 * invoke throws ClassCastException.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonStoryViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import kotlin.Triple;

import yb.a_2;

public final class CartoonPlayComposeAction implements a_2 {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    /**
     * Untyped capture slots whose types depend on kind; see the casts in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds kind 3 only; second receives the yb.l_2 while first and third receive the z0_2
     * values, matching how the kind 3 branch reads them.
     */
    public CartoonPlayComposeAction(yb.l_2 second, androidx.compose.runtime.z0_2 first, androidx.compose.runtime.z0_2 third) {
        this.kind = 3;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * General form: the caller chooses kind and must place first, second and third so they match
     * the casts of that kind.
     */
    public CartoonPlayComposeAction(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: { final androidx.compose.runtime.z0_2 dialogState = (androidx.compose.runtime.z0_2)this.first;
                final CartoonDownloadReqModel model = (CartoonDownloadReqModel)this.second;
                final CartoonDownloadReqModel.Dialog dialog = (CartoonDownloadReqModel.Dialog)this.third;
                return CartoonDownloadComponentKt.onDialogAction(dialogState, model, dialog); }
            case 1: { final CartoonStoryViewModel model = (CartoonStoryViewModel)this.first;
                final Triple cartoonSearchTriple = (Triple)this.second;
                final DetailedViewModel detailedVM = (DetailedViewModel)this.third;
                return CartoonPlayKt$CartoonPlay$4$1.onStoryAction(model, cartoonSearchTriple, detailedVM); }
            case 2: { final androidx.compose.runtime.z0_2 header = (androidx.compose.runtime.z0_2)this.first;
                final CartoonPlayingViewModel playVM = (CartoonPlayingViewModel)this.second;
                final loli.ball.easyplayer2.o_2 player = (loli.ball.easyplayer2.o_2)this.third;
                return CartoonPlayKt$CartoonPlay$7.onPlayingAction(header, playVM, player); }
            // Kind 3 reads second before first, so onRulesEditorConfirm receives (second, first,
            // third) instead of field order.
            case 3: { final yb.l_2 updateRules = (yb.l_2)this.second;
                final androidx.compose.runtime.z0_2 text = (androidx.compose.runtime.z0_2)this.first;
                final androidx.compose.runtime.z0_2 mime = (androidx.compose.runtime.z0_2)this.third;
                return PlayerPlaybackSettingsKt$ExoAdAudioProbeSettingsContent$3.onRulesEditorConfirm(updateRules, text, mime); }
            // Kinds 2 and 4 both take an o_2 but from different slots: third for kind 2, second
            // for kind 4.
            case 4: { final CartoonPlayingViewModel playingVM = (CartoonPlayingViewModel)this.first;
                final loli.ball.easyplayer2.o_2 player = (loli.ball.easyplayer2.o_2)this.second;
                final androidx.compose.runtime.e2_2 speed = (androidx.compose.runtime.e2_2)this.third;
                return VideoComponentKt$VideoFloat$speedContent$1.onSpeedAction(playingVM, player, speed); }
            case 5: { final DetailedViewModel.DetailState detailState = (DetailedViewModel.DetailState)this.first;
                final CartoonPlayViewModel.CartoonPlayState cartoonPlayState = (CartoonPlayViewModel.CartoonPlayState)this.second;
                final androidx.navigation.x nav = (androidx.navigation.x)this.third;
                return VideoComponentKt.onDetailAction(detailState, cartoonPlayState, nav); }
            // Covers kind 6 and any other value; all three slots must hold z0_2 instances.
            default: { final androidx.compose.runtime.z0_2 firstState = (androidx.compose.runtime.z0_2)this.first;
                final androidx.compose.runtime.z0_2 secondState = (androidx.compose.runtime.z0_2)this.second;
                final androidx.compose.runtime.z0_2 thirdState = (androidx.compose.runtime.z0_2)this.third;
                return VideoComponentKt.onStatesAction(firstState, secondState, thirdState); }
        }
    }
}
