/*
 * Packs five one-argument callbacks from the search screens into one Function1 class. The
 * constructor stores two captured objects and a kind number. invoke casts the captured objects and
 * its argument to the types that kind's target function takes, forwards the call and returns its
 * result. Kinds 0 to 3 each pick a fixed target, and any other kind falls to selectSourceIndex.
 * The caller must pair each kind with captured values of matching types, or the casts throw
 * ClassCastException.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class ItemActionHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final Object $action;
    /**
     * Holds a CoverStarViewModel, a CoroutineScope, a Function1, a MutableIntState or a String,
     * depending on kind, and the name fits only kind 0.
     */
    public final Object $coverStarViewModel;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    public ItemActionHandler(Object coverStarViewModel, int kind, Object action) {
        this.kind = kind;
        this.$coverStarViewModel = coverStarViewModel;
        this.$action = action;
    }

    @Override
    public final Object invoke(Object value) {
        // For example, kind 1 casts the argument to an Integer page index and the captured pair to
        // a coroutine scope and a pager state before calling scrollToPage.
        switch (this.kind) {
            case 0:
                return NormalSearchPageV1CopyV2Kt.dispatchStarWithHaptic((CoverStarViewModel) this.$coverStarViewModel, (CartoonCover) value, (HapticFeedback) this.$action);
            case 1:
                return NormalSearchV1CopyV2Kt.scrollToPage((CoroutineScope) this.$coverStarViewModel, (PagerState) this.$action, (Integer) value);
            case 2:
                return OverviewSearchV1CopyV2Kt.dispatchCoverWithHaptic((kotlin.jvm.functions.Function1) this.$coverStarViewModel, (HapticFeedback) this.$action, (CartoonCover) value);
            case 3:
                return OverviewSearchV1CopyV2Kt.selectSourceByKey((MutableIntState) this.$coverStarViewModel, (List) this.$action, (String) value);
            default:
                return OverviewSearchV1CopyV2Kt.selectSourceIndex((String) this.$coverStarViewModel, (State) this.$action, (Integer) value);
        }
    }
}
