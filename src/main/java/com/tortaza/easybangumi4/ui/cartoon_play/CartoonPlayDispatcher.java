package com.tortaza.easybangumi4.ui.cartoon_play;

import androidx.compose.foundation.text.m_2;

import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem;
import com.tortaza.easybangumi4.danmaku.DanmakuManualMatchState;
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import java.util.List;

import androidx.compose.runtime.z0_2;
import kotlinx.coroutines.a0_2;
import androidx.compose.ui.semantics.u;
import loli.ball.easyplayer2.o_2;
import common.FloatState;
import functions.ComposeFunction0;
import functions.ComposeFunction1;

/**
 * One-argument callback that routes by kind to a handler. Target and extra are captured at
 * construction, and the call argument is always passed last.
 */
public final class CartoonPlayDispatcher implements ComposeFunction1 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public CartoonPlayDispatcher(Object obj, int i2, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CartoonDownloadComponentKt$CartoonDownloadDialog$2$10$1$1.onCoverClick((CartoonDownloadReqModel) this.target, (CartoonStoryItem) this.extra, (CartoonCover) obj);
            case 1:
                return CartoonPlayKt$CartoonPlay$18$compose$1$1.onCheckedChange((DetailedViewModel) this.target, (DetailedViewModel.DetailState) this.extra, (Boolean) obj);
            case 2:
                return CartoonPlayKt$CartoonPlay$4.onStarConfirm((DetailedViewModel) this.target, (DetailedViewModel.StarDialogState) this.extra, (List) obj);
            case 3:
                return VideoComponentKt$VideoFloat$speedContent$1.onSpeedSelected((o_2) this.target, (CartoonPlayingViewModel) this.extra, (Float) obj);
            case 4:
                return DanmakuComponentsKt.onManualMatchAction((DanmakuManualMatchState) this.target, (ComposeFunction0) this.extra, (m_2) obj);
            case 5:
                return PlayerPlaybackSettingsKt.onSectionSelected((ComposeFunction1) this.target, (z0_2) this.extra, (PlayerSettingsSection) obj);
            case 6:
                // Here the target is a list and the extra a float state, not a handler pair.
                return PlayerPlaybackSettingsKt.onValueSelected((List) this.target, (FloatState) this.extra, (Float) obj);
            case 7:
                return VideoComponentKt.onDetailToggle((DetailedViewModel.DetailState) this.target, (a0_2) this.extra, (Boolean) obj);
            // Every kind outside 0 to 7 lands here and treats target and extra as two strings.
            default:
                return VideoComponentKt.applySemantics((String) this.target, (String) this.extra, (u) obj);
        }
    }
}
