/*
 * Packs five small composables, each taking two captured values, into one two-argument (composer,
 * changed) lambda. The constructor stores the values as untyped $a and $b, together with the
 * change mask and a kind. invoke casts the values per kind and forwards them with the composer and
 * changed flags. Kinds 0 to 3 call the overview page, verification, content and source-list
 * recompose functions. Any other kind calls recomposeSearchText with two strings.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import com.tortaza.easybangumi4.ui.search_migrate.search.overview.OverviewContentState;

import java.util.List;

public final class SearchComposableLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $$changed;
    public final Object $a;
    public final Object $b;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    /**
     * The caller must supply first and second in the types the chosen kind casts to. Kind 2, for
     * example, needs an OverviewContentState and a Function0 retry callback, or invoke throws
     * ClassCastException.
     */
    public SearchComposableLambda(int changed, Object first, Object second, int kind) {
        this.kind = kind;
        this.$a = first;
        this.$b = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                V2OverviewPage v2OverviewPage = (V2OverviewPage) this.$a;
                kotlin.jvm.functions.Function1 onAction = (kotlin.jvm.functions.Function1) this.$b;
                return OverviewSearchV1CopyV2Kt.recomposeOverviewPage(v2OverviewPage, onAction, this.$$changed, (androidx.compose.runtime.Composer) composerArg, (Integer) changedArg);
            case 1:
                V2OverviewVerification v2OverviewVerification = (V2OverviewVerification) this.$a;
                kotlin.jvm.functions.Function0 onVerify = (kotlin.jvm.functions.Function0) this.$b;
                return OverviewSearchV1CopyV2Kt.recomposeOverviewVerification(v2OverviewVerification, onVerify, this.$$changed, (androidx.compose.runtime.Composer) composerArg, (Integer) changedArg);
            case 2:
                OverviewContentState overviewContentState = (OverviewContentState) this.$a;
                kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) this.$b;
                return OverviewSearchV1CopyV2Kt.recomposeOverviewContent(overviewContentState, onRetry, this.$$changed, (androidx.compose.runtime.Composer) composerArg, (Integer) changedArg);
            case 3:
                return OverviewSearchV1CopyV2Kt.recomposeOverviewSources((String) this.$a, (List) this.$b, this.$$changed, (androidx.compose.runtime.Composer) composerArg, (Integer) changedArg);
            default:
                // In the default branch, both captured values must be Strings or null.
                return SearchV2Kt.recomposeSearchText((String) this.$a, (String) this.$b, this.$$changed, (androidx.compose.runtime.Composer) composerArg, (Integer) changedArg);
        }
    }
}
