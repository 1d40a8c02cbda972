/*
 * One-argument callback that holds a single untyped value. By kind, it casts that value and the
 * incoming argument to the pair of types one of six handlers needs. Kind 1 calls BoundMediaV2Kt,
 * and every other kind calls PlaybackDetailV2Kt.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.tortaza.easybangumi4.cartoon.entity.CartoonLocalEpisode;
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.ui.cartoon_play.DfmDanmakuRenderer;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;

import java.util.List;

public final class PlaybackSelectionLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final Object value;

    public PlaybackSelectionLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                {
                    List episodes = (List) this.value;
                    // The argument is cast to Integer but not unboxed, so a null argument reaches
                    // mapIndex as null.
                    return PlaybackDetailV2Kt.mapIndex((Integer) obj, episodes);
                }
            case 1:
                // Kind 1 needs value to be the Story subtype of PlaybackSourceTarget, not just any
                // target.
                return BoundMediaV2Kt.onLocalEpisodeSelected((PlaybackSourceTarget.Story) this.value, (CartoonLocalEpisode) obj);
            case 2:
                // Kinds 2 and 3 both receive a SemanticsPropertyReceiver argument and differ only
                // in what value holds.
                return PlaybackDetailV2Kt.applySelectedSemantics((Boolean) this.value, (SemanticsPropertyReceiver) obj);
            case 3:
                return PlaybackDetailV2Kt.applyPlayLineSemantics((PlayLineWrapper) this.value, (SemanticsPropertyReceiver) obj);
            case 4:
                // Kind 4 and the default both take a DisposableEffectScope argument; value is a
                // view model here and a danmaku renderer in the default.
                return PlaybackDetailV2Kt.onPlayingViewModelEffect((CartoonPlayingViewModel) this.value, (androidx.compose.runtime.DisposableEffectScope) obj);
            default:
                return PlaybackDetailV2Kt.onDanmakuRendererEffect((DfmDanmakuRenderer) this.value, (androidx.compose.runtime.DisposableEffectScope) obj);
        }
    }
}
