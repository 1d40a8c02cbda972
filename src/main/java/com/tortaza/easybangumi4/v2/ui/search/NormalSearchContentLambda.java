/*
 * Holds the inputs of the normal search page so Compose can call it again as a two-argument
 * (composer, changed flags) lambda. invoke forwards the four stored values and both arguments to
 * one of two recompose functions, chosen by kind. Kind 0 picks the variant with flags in its name,
 * and every other kind picks the plain one.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import com.tortaza.easybangumi4.ui.search_migrate.search.SearchViewModel;
import com.tortaza.easybangumi4.ui.search_migrate.search.normal.NormalSearchViewModel;

public final class NormalSearchContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Change mask captured from the enclosing composition and passed unchanged on every call,
     * apart from the changedArg that invoke receives.
     */
    public final int $$changed;
    public final boolean $sourceConfigurationResolved;
    public final SearchViewModel $viewModel;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final NormalSearchViewModel normalViewModel;

    public NormalSearchContentLambda(boolean sourceConfigurationResolved, SearchViewModel viewModel, NormalSearchViewModel normalViewModel, int changed, int kind) {
        this.kind = kind;
        this.$sourceConfigurationResolved = sourceConfigurationResolved;
        this.$viewModel = viewModel;
        this.normalViewModel = normalViewModel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // Both arguments are cast, so a first argument that is not a Composer or a second
                // that is not an Integer throws ClassCastException.
                return NormalSearchPageV1CopyV2Kt.recomposeNormalSearchPageWithFlags(this.$sourceConfigurationResolved, this.$viewModel, this.normalViewModel, this.$$changed, (androidx.compose.runtime.Composer) composerArg, (Integer) changedArg);
            default:
                return NormalSearchPageV1CopyV2Kt.recomposeNormalSearchPage(this.$sourceConfigurationResolved, this.$viewModel, this.normalViewModel, this.$$changed, (androidx.compose.runtime.Composer) composerArg, (Integer) changedArg);
        }
    }
}
