/*
 * Packs one of seven composable calls, together with the arguments it needs, into an object that
 * can be invoked later with two values. Each constructor records a lambdaId alongside up to three
 * object slots, a boolean and an int. invoke picks the target by that id, casts the slots back to
 * the target's parameter types, and appends the two invoke arguments as the target's last two
 * parameters. The slot types are checked only by those casts, so a mismatch between constructor
 * and id shows up as a ClassCastException when invoke runs, not at construction.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding;
import com.tortaza.easybangumi4.plugin.source.ConfigSource;
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedKt;
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedModel;
import com.tortaza.easybangumi4.ui.setting.AppearanceSettingKt;
import com.tortaza.easybangumi4.ui.source_manage.source.SourceKt;
import com.tortaza.easybangumi4.v2.ui.playback.BoundMediaV2Kt;
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.DownloadSettingV2Kt;

import java.util.List;

import yb.a_2;

public final class ComposeContentLambda implements yb.p {
    /**
     * Selects the branch in invoke. The typed constructors fix it to 0, 2, 3, 4 or 5, so ids 1 and
     * 6 can only come from the untyped constructor that takes the id as a parameter.
     */
    public final int lambdaId;
    public final boolean flag;
    /**
     * What each slot holds depends on lambdaId. For id 3, this slot holds the yb.p value while the
     * ConfigSource sits in second. Each target receives the slots in its own parameter order, not
     * first-second-third.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    public ComposeContentLambda(yb.p first, String second, List third, boolean flag, int changed) {
        this.lambdaId = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.changed = changed;
    }

    public ComposeContentLambda(boolean flag, androidx.compose.material3.a0_2 first, String second, a_2 third, int changed) {
        this.lambdaId = 2;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    public ComposeContentLambda(boolean flag, String second, CartoonEpisodeBinding first, a_2 third, int changed) {
        this.lambdaId = 4;
        this.flag = flag;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Accepts any lambdaId without checking it. An id outside 0 to 5 reaches the default branch,
     * which needs first to be an androidx.compose.ui.q_2 and second a String. Id 1 needs first to
     * be a loli.ball.easyplayer2.o_2 and second a CartoonRecordedModel.
     */
    public ComposeContentLambda(Object first, Object second, boolean flag, a_2 third, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.changed = changed;
    }

    @Override // yb.p
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.lambdaId) {
            case 0:
                Object danmakuContent = this.first;
                Object danmakuText = this.second;
                Object danmakuList = this.third;
                int danmakuChanged = this.changed;
                // changedArg must be a non-null Integer, or unboxing fails here before the target
                // runs. The same conversion repeats in every branch.
                return DanmakuComponentsKt.recomposeDanmakuComponent((yb.p) danmakuContent, (String) danmakuText, (List) danmakuList, this.flag, danmakuChanged, (androidx.compose.runtime.i_2) composerArg, ((Integer) changedArg).intValue());
            case 1:
                Object recordedController = this.first;
                Object recordedModel = this.second;
                Object recordedCallback = this.third;
                int recordedChanged = this.changed;
                return CartoonRecordedKt.recomposeCartoonRecorded((loli.ball.easyplayer2.o_2) recordedController, (CartoonRecordedModel) recordedModel, this.flag, (a_2) recordedCallback, recordedChanged, (androidx.compose.runtime.i_2) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return AppearanceSettingKt.recomposeAppearanceItem(this.flag, (androidx.compose.material3.a0_2) this.first, (String) this.second, (a_2) this.third, this.changed, (androidx.compose.runtime.i_2) composerArg, ((Integer) changedArg).intValue());
            case 3:
                Object sourceValue = this.second;
                return SourceKt.recomposeSourceItem((ConfigSource) sourceValue, this.flag, (yb.p) this.first, (yb.l_2) this.third, this.changed, (androidx.compose.runtime.i_2) composerArg, ((Integer) changedArg).intValue());
            case 4:
                Object bindingValue = this.first;
                Object titleValue = this.second;
                Object bindingCallback = this.third;
                int bindingChanged = this.changed;
                // The title in second is passed ahead of the binding in first, matching the
                // target's parameter order rather than the slot order.
                return BoundMediaV2Kt.recomposeBoundMediaItem(this.flag, (String) titleValue, (CartoonEpisodeBinding) bindingValue, (a_2) bindingCallback, bindingChanged, (androidx.compose.runtime.i_2) composerArg, ((Integer) changedArg).intValue());
            case 5:
                Object detailCallback = this.first;
                return PlaybackDetailV2Kt.recomposePlaybackDetailActions((a_2) detailCallback, this.flag, (a_2) this.second, (a_2) this.third, this.changed, (androidx.compose.runtime.i_2) composerArg, ((Integer) changedArg).intValue());
            default:
                Object modifierValue = this.first;
                // Catches every id other than 0 to 5, negative ones included. If the slot types
                // happen to fit, a wrong id renders the download setting item instead of failing.
                return DownloadSettingV2Kt.recomposeDownloadSettingItem((androidx.compose.ui.q_2) modifierValue, (String) this.second, this.flag, (a_2) this.third, this.changed, (androidx.compose.runtime.i_2) composerArg, ((Integer) changedArg).intValue());
        }
    }

    public ComposeContentLambda(ConfigSource second, boolean flag, yb.p first, yb.l_2 third, int changed) {
        this.lambdaId = 3;
        this.second = second;
        this.flag = flag;
        this.first = first;
        this.changed = changed;
        this.third = third;
    }

    public ComposeContentLambda(a_2 first, boolean flag, a_2 second, a_2 third, int changed) {
        this.lambdaId = 5;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }
}
