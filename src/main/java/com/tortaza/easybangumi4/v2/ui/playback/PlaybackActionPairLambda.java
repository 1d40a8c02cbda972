/*
 * Zero-argument callback that holds three untyped slots and a kind. On invoke it casts the slots
 * to the types one handler needs and calls that handler. Kinds 0 to 5 each pick a different
 * PlaybackDetailV2Kt handler, and every other kind calls onTextPair. The slots' meaning changes
 * with kind, and the order in which they reach a handler does not always follow first, second,
 * third.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ClipboardManager;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.cartoon.story.bound.BoundMedia;
import com.tortaza.easybangumi4.plugin.api.entity.Episode;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;

public final class PlaybackActionPairLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind is the second parameter, placed between first and second.
     */
    public PlaybackActionPairLambda(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                return PlaybackDetailV2Kt.onEpisodeClick((PlayLineWrapper) this.first, (kotlin.jvm.functions.Function2) this.second, (Episode) this.third);
            case 1:
                {
                    // Kind 1 passes the third slot first to onPlayerAction, then the view model
                    // and the ControlViewModel.
                    CartoonPlayingViewModel viewModel = (CartoonPlayingViewModel) this.first;
                    loli.ball.easyplayer2.ControlViewModel provider = (loli.ball.easyplayer2.ControlViewModel) this.second;
                    return PlaybackDetailV2Kt.onPlayerAction((MutableState) this.third, viewModel, provider);
                }
            case 2:
                // Kind 2 keeps the slot order: a BoundMedia, then the CartoonPlayingViewModel,
                // then a MutableState.
                return PlaybackDetailV2Kt.onBoundMediaAction((BoundMedia) this.first, (CartoonPlayingViewModel) this.second, (MutableState) this.third);
            case 3:
                return PlaybackDetailV2Kt.onStatesAction((kotlin.jvm.functions.Function0) this.first, (MutableState) this.second, (MutableState) this.third);
            case 4:
                return PlaybackDetailV2Kt.onDownloadSelection((PlayLineWrapper) this.first, (DownloadEpisodeSelection) this.second, (MutableState) this.third);
            case 5:
                // Kind 5 reads a CartoonInfo, a String and a ClipboardManager. This
                // ClipboardManager type is the same one the default body casts its first slot to.
                return PlaybackDetailV2Kt.onCartoonInfoText((CartoonInfo) this.first, (String) this.second, (ClipboardManager) this.third);
            // Any kind outside 0 to 5 runs onTextPair. That handler expects the ui.platform MutableState
            // first, followed by two Strings.
            default:
                // The first slot is cast to ClipboardManager and the other two to String. A null
                // in any slot passes its cast unchanged.
                return PlaybackDetailV2Kt.onTextPair((ClipboardManager) this.first, (String) this.second, (String) this.third);
        }
    }
}
