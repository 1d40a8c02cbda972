/*
 * Packs nine different one-argument UI callbacks into a single Function1 class. The constructor
 * stores a selector plus two captured objects, and invoke casts those objects and its argument to
 * the types the chosen handler expects before forwarding to it. The captured pair and the argument
 * type differ for each kind, so the kind must match what was captured or the casts fail at call
 * time.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import androidx.compose.foundation.text.KeyboardActionScope;

import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem;
import com.tortaza.easybangumi4.danmaku.DanmakuManualMatchState;
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import loli.ball.easyplayer2.ControlViewModel;
import androidx.compose.runtime.MutableFloatState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CartoonPlayDispatcher implements Function1<Object, Object> {
    public final int kind;
    /**
     * Untyped so one class can hold the first captured value for every kind; its real type is
     * fixed by kind.
     */
    public final Object target;
    public final Object extra;

    /**
     * The parameter order is target first, then kind, then extra.
     */
    public CartoonPlayDispatcher(Object obj, int i2, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // These are plain Java casts, so a mismatched capture or argument throws
        // ClassCastException when invoked, not when constructed; a null argument passes the cast
        // and reaches the handler as null.
        switch (this.kind) {
            case 0:
                return CartoonDownloadComponentKt.onCoverClick((CartoonDownloadReqModel) this.target, (CartoonStoryItem) this.extra, (CartoonCover) obj);
            case 1:
                return CartoonPlayKt.onCheckedChange((DetailedViewModel) this.target, (DetailedViewModel.DetailState) this.extra, (Boolean) obj);
            case 2:
                return CartoonPlayKt.onStarConfirm((DetailedViewModel) this.target, (DetailedViewModel.StarDialogState) this.extra, (List) obj);
            case 3:
                return VideoComponentKt.onSpeedSelected((ControlViewModel) this.target, (CartoonPlayingViewModel) this.extra, (Float) obj);
            case 4:
                return DanmakuComponentsKt.onManualMatchAction((DanmakuManualMatchState) this.target, (Function0) this.extra, (KeyboardActionScope) obj);
            case 5:
                return PlayerPlaybackSettingsKt.onSectionSelected((Function1) this.target, (MutableState) this.extra, (PlayerSettingsSection) obj);
            case 6:
                return PlayerPlaybackSettingsKt.onValueSelected((List) this.target, (MutableFloatState) this.extra, (Float) obj);
            case 7:
                return VideoComponentKt.onDetailToggle((DetailedViewModel.DetailState) this.target, (CoroutineScope) this.extra, (Boolean) obj);
            // Every kind above 7, and any negative kind, lands on the semantics case with two
            // strings captured.
            default:
                return VideoComponentKt.applySemantics((String) this.target, (String) this.extra, (SemanticsPropertyReceiver) obj);
        }
    }
}
