/*
 * Two-argument callback that holds two untyped slots, named viewModel and state. On invoke it
 * casts them and both arguments by kind before calling one of four handlers. Kind 0 calls
 * BoundMediaV2Kt.onTextAction, and every other kind calls a PlaybackDetailV2Kt function. Unlike
 * the Composer-based callbacks, both arguments here are data values.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.plugin.api.entity.Episode;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import java.util.List;

public final class PlaybackViewModelLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final Object viewModel;
    public final Object state;

    /**
     * kind is the middle parameter, between viewModel and state.
     */
    public PlaybackViewModelLambda(Object viewModel, int kind, Object state) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                {
                    // For kind 0 the slots hold two callbacks, a Function2 and a Function0, not a
                    // view model or a state.
                    kotlin.jvm.functions.Function2 observeMore = (kotlin.jvm.functions.Function2) this.viewModel;
                    kotlin.jvm.functions.Function0 showToast = (kotlin.jvm.functions.Function0) this.state;
                    String action = (String) obj;
                    // The Integer is cast but not unboxed, so a null duration passes through to
                    // onTextAction.
                    Integer duration = (Integer) obj2;
                    return BoundMediaV2Kt.onTextAction(observeMore, showToast, action, duration);
                }
            case 1:
                {
                    DetailedViewModel viewModel = (DetailedViewModel) this.viewModel;
                    DetailedViewModel.DetailState state = (DetailedViewModel.DetailState) this.state;
                    // Kind 1 reads obj as a String and obj2 as a Boolean. Neither is unboxed, so
                    // nulls pass on.
                    String count = (String) obj;
                    Boolean value = (Boolean) obj2;
                    return PlaybackDetailV2Kt.onDetailAction(viewModel, state, count, value);
                }
            case 2:
                {
                    CartoonPlayViewModel viewModel = (CartoonPlayViewModel) this.viewModel;
                    DetailedViewModel.DetailState state = (DetailedViewModel.DetailState) this.state;
                    PlayLineWrapper lineWrapper = (PlayLineWrapper) obj;
                    Episode episode = (Episode) obj2;
                    // This onEpisodeClick takes four arguments, unlike the three-argument one that
                    // PlaybackActionPairLambda calls for its kind 0.
                    return PlaybackDetailV2Kt.onEpisodeClick(viewModel, state, lineWrapper, episode);
                }
            // Here viewModel holds a DetailState and state holds a MutableState, so the field names do not
            // describe their contents.
            default:
                {
                    DetailedViewModel.DetailState detailState = (DetailedViewModel.DetailState) this.viewModel;
                    MutableState pagerState = (MutableState) this.state;
                    PlayLineWrapper lineWrapper = (PlayLineWrapper) obj;
                    List list = (List) obj2;
                    // obj2 must be a List here, and the types of its elements are not checked.
                    return PlaybackDetailV2Kt.onPlayLineAction(detailState, pagerState, lineWrapper, list);
                }
        }
    }
}
