/*
 * Three zero-argument actions that share two loosely typed slots. The first constructor takes a
 * caller-chosen kind and stores a SearchMode and a MutableState. Kinds 0 and 1 read these back to
 * select the header or compact header mode. The second constructor fixes kind 2 and stores a
 * verification exception and a V2OverviewPage in the same slots. invoke hands those to
 * requestVerification together with the callback.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException;
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchMode;

import java.io.Serializable;

public final class SearchSecondaryAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 $onModeChange;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    /**
     * Typed Serializable because it must accept both a SearchMode, for kinds 0 and 1, and the
     * exception, for kind 2.
     */
    public final Serializable modeOrException;
    public final Object pageOrState;

    /**
     * Only kinds 0 and 1 fit this constructor. Any other value reaches the default branch, whose
     * casts to the exception and page types fail.
     */
    public SearchSecondaryAction(kotlin.jvm.functions.Function1 onModeChange, SearchMode mode, MutableState state, int kind) {
        this.kind = kind;
        this.$onModeChange = onModeChange;
        this.modeOrException = mode;
        this.pageOrState = state;
    }

    public SearchSecondaryAction(SearchNeedVerificationBusinessException exception, kotlin.jvm.functions.Function1 onModeChange, V2OverviewPage page) {
        this.kind = 2;
        this.modeOrException = exception;
        this.$onModeChange = onModeChange;
        this.pageOrState = page;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SearchMode searchMode = (SearchMode) this.modeOrException;
                MutableState state = (MutableState) this.pageOrState;
                return SearchV2Kt.selectHeaderMode(this.$onModeChange, searchMode, state);
            case 1:
                SearchMode searchMode2 = (SearchMode) this.modeOrException;
                MutableState state2 = (MutableState) this.pageOrState;
                return SearchV2Kt.selectCompactHeaderMode(this.$onModeChange, searchMode2, state2);
            default:
                SearchNeedVerificationBusinessException searchNeedVerificationBusinessException = (SearchNeedVerificationBusinessException) this.modeOrException;
                V2OverviewPage v2OverviewPage = (V2OverviewPage) this.pageOrState;
                // For kind 2, $onModeChange is the callback the second constructor received,
                // passed here alongside the exception and page.
                return OverviewSearchV1CopyV2Kt.requestVerification(searchNeedVerificationBusinessException, this.$onModeChange, v2OverviewPage);
        }
    }
}
