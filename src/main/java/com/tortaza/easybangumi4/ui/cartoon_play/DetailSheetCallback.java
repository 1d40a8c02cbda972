/*
 * Binds one target and a mode, then on invoke casts the target and the single argument to the
 * types that mode expects, forwards both to the chosen handler and returns its result. The target
 * and argument stay unchecked Objects until invoke. A value of the wrong class therefore fails
 * there with ClassCastException.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.danmaku.DanmakuBangumi;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

/** One-argument callback; the mode decides the type of the bound target. */
public final class DetailSheetCallback implements yb.l_2 {
    /**
     * Values 0 to 6 each select a case. Any other value runs the screenshot controller effect in
     * the default branch.
     */
    public final int mode;

    public final Object target;

    public DetailSheetCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 0:
                // Mode 0 binds another callback of the same one-argument interface as its target
                // and hands it the Float read from p0.
                return CartoonComponentKt$PlayDetailedBottomSheet$1$1$2$2$2.onValueChange((yb.l_2) this.target, (Float) p0);
            case 1:
                // Modes 1 and 2 call the same holder but bind different view models:
                // CartoonPlayViewModel for the play index and DetailedViewModel for the detailed
                // index. Both take an Integer.
                return CartoonPlayKt$CartoonPlay$18$compose$1$1.onPlayIndexChange((CartoonPlayViewModel) this.target, (Integer) p0);
            case 2:
                return CartoonPlayKt$CartoonPlay$18$compose$1$1.onDetailedIndexChange((DetailedViewModel) this.target, (Integer) p0);
            case 3:
                return CartoonPlayKt.focusEffect((androidx.compose.ui.focus.p) this.target, (androidx.compose.runtime.g0_2) p0);
            case 4:
                return CartoonPlayKt.playingEffect((CartoonPlayingViewModel) this.target, (androidx.compose.runtime.g0_2) p0);
            case 5:
                return DanmakuComponentsKt.danmakuBangumiSemantics((DanmakuBangumi) this.target, (androidx.compose.ui.semantics.u) p0);
            case 6:
                // Mode 6 is the only one whose target is a String.
                return PlayerPlaybackSettingsKt.textSemantics((String) this.target, (androidx.compose.ui.semantics.u) p0);
            default:
                return PlayerScreenshotControllerKt.screenshotControllerEffect((PlayerScreenshotController) this.target, (androidx.compose.runtime.g0_2) p0);
        }
    }
}
