package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.cartoon.story.bound.BoundMedia;
import com.tortaza.easybangumi4.plugin.api.entity.Episode;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;

/**
 * The types and argument order of the three untyped slots differ per kind. The casts in invoke are
 * the only check.
 */
public final class PlaybackActionPairLambda implements yb.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The constructor order is first, kind, second, third.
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
                return PlaybackDetailV2Kt$EpisodePickerBottomSheet$6$1$1$3$1$4.onEpisodeClick((PlayLineWrapper) this.first, (yb.p) this.second, (Episode) this.third);
            case 1:
                {
                    CartoonPlayingViewModel viewModel = (CartoonPlayingViewModel) this.first;
                    loli.ball.easyplayer2.o_2 provider = (loli.ball.easyplayer2.o_2) this.second;
                    // This case passes third before first and second, unlike the other branches.
                    return PlaybackDetailV2Kt$PlaybackDetailV2Content$13$2.onPlayerAction((z0_2) this.third, viewModel, provider);
                }
            case 2:
                return PlaybackDetailV2Kt$PlaybackDetailV2Content$8.onBoundMediaAction((BoundMedia) this.first, (CartoonPlayingViewModel) this.second, (z0_2) this.third);
            case 3:
                return PlaybackDetailV2Kt.onStatesAction((yb.a_2) this.first, (z0_2) this.second, (z0_2) this.third);
            case 4:
                return PlaybackDetailV2Kt.onDownloadSelection((PlayLineWrapper) this.first, (DownloadEpisodeSelection) this.second, (z0_2) this.third);
            case 5:
                return PlaybackDetailV2Kt.onCartoonInfoText((CartoonInfo) this.first, (String) this.second, (androidx.compose.ui.platform.z0_2) this.third);
            // Any kind outside 0 to 5 runs onTextPair. That handler expects the ui.platform z0_2
            // first, followed by two Strings.
            default:
                return PlaybackDetailV2Kt.onTextPair((androidx.compose.ui.platform.z0_2) this.first, (String) this.second, (String) this.third);
        }
    }
}
