/*
 * Serves three unrelated one-argument callbacks through one class; each constructor captures six
 * values and fixes kind to 0, 1 or 2. The fields are typed Object, and invoke() casts them back
 * according to kind: kind 0 builds history list items into a LazyListScope, kind 1 calls episodeAt
 * with an Integer argument, and kind 2 builds search result items from LazyPagingItems. Each
 * branch forwards the fields in the same order as the matching constructor's parameters, so the
 * field names fit kind 2 and do not describe what kind 0 or 1 stores.
 */
package com.tortaza.easybangumi4.v2.ui.history;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;
import androidx.paging.compose.LazyPagingItems;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;
import com.tortaza.easybangumi4.ui.main.history.HistoryViewModel;
import com.tortaza.easybangumi4.ui.search_migrate.search.normal.NormalSearchViewModel;
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;
import com.tortaza.easybangumi4.v2.ui.search.NormalSearchPageV1CopyV2Kt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryPagingLambda implements Function1<Object, Object> {
    // selects which lambda body invoke() runs
    public final int kind;
    /**
     * What each field holds depends on kind. For kind 1, navigator holds the play state, coverStar
     * a Function2, and viewModel and state each a MutableState. For kind 2, callback holds a Set.
     */
    public final Object content;
    public final Object callback;
    public final Object navigator;
    public final Object coverStar;
    public final Object state;
    public final Object viewModel;

    /**
     * For kind 0, content holds the history state and state the HapticFeedback, while callback,
     * navigator, coverStar and viewModel hold four Function1 callbacks that are passed on in this
     * parameter order.
     */
    public HistoryPagingLambda(HistoryViewModel.HistoryState content, Function1 callback, Function1 navigator, HapticFeedback state, Function1 coverStar, Function1 viewModel) {
        this.kind = 0;
        this.content = content;
        this.callback = callback;
        this.navigator = navigator;
        this.state = state;
        this.coverStar = coverStar;
        this.viewModel = viewModel;
    }

    /**
     * For kind 1, content holds the List and callback the Function1; invoke() casts its argument
     * to Integer, so the caller must pass a boxed int, not a LazyListScope.
     */
    public HistoryPagingLambda(List content, CartoonPlayViewModel.CartoonPlayState navigator, Function1 callback, Function2 coverStar, MutableState viewModel, MutableState state) {
        this.kind = 1;
        this.content = content;
        this.navigator = navigator;
        this.callback = callback;
        this.coverStar = coverStar;
        this.viewModel = viewModel;
        this.state = state;
    }

    public HistoryPagingLambda(LazyPagingItems content, Set callback, NavHostController navigator, CoverStarViewModel coverStar, HapticFeedback state, NormalSearchViewModel viewModel) {
        this.kind = 2;
        this.content = content;
        this.callback = callback;
        this.navigator = navigator;
        this.coverStar = coverStar;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the three constructors set kind, so default is reached only for kind 2; an argument
        // of the wrong type for the branch throws ClassCastException.
        switch (kind) {
            case 0:
                return HistoryV2Kt.historyListItems((HistoryViewModel.HistoryState) content, (Function1) callback, (Function1) navigator, (HapticFeedback) state, (Function1) coverStar, (Function1) viewModel, (LazyListScope) obj);
            case 1:
                return PlaybackDetailV2Kt.episodeAt((List) content, (CartoonPlayViewModel.CartoonPlayState) navigator, (Function1) callback, (Function2) coverStar, (MutableState) viewModel, (MutableState) state, (Integer) obj);
            default:
                return NormalSearchPageV1CopyV2Kt.buildSearchResultItems((LazyPagingItems) content, (Set) callback, (NavHostController) navigator, (CoverStarViewModel) coverStar, (HapticFeedback) state, (NormalSearchViewModel) viewModel, (LazyListScope) obj);
        }
    }
}
