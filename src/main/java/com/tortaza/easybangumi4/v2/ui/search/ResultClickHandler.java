/*
 * Three one-argument callbacks that share one captured object. Kind 0 passes a NavHostController
 * and a CartoonCover to navigateToDetail. Kind 1 passes a State and a V2OverviewResult to
 * selectResult. Any other kind looks up pageSourceAt with an Integer index into a list.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;

import java.util.List;

public final class ResultClickHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    // Navigation controller, state or source list, depending on kind.
    public final Object captured;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    public ResultClickHandler(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return NormalSearchPageV1CopyV2Kt.navigateToDetail((NavHostController) this.captured, (CartoonCover) value);
            case 1:
                return OverviewSearchV1CopyV2Kt.selectResult((State) this.captured, (V2OverviewResult) value);
            default:
                List pageSources = (List) this.captured;
                // The order is reversed from the other branches: the index comes first and the
                // list second.
                return OverviewSearchV1CopyV2Kt.pageSourceAt((Integer) value, pageSources);
        }
    }
}
