/*
 * Bundles ten stateless one-argument lambdas for the overview and gather grids. kind picks one,
 * and invoke casts its argument and forwards it. Kinds 0 to 4 derive keys, content types or group
 * keys from results, verifications or gather items. Kinds 5 to 8 compute item spans from a
 * LazyGridItemSpanScope, and any other kind applies default semantics. Instances hold only the
 * kind, so one instance per kind carries no other state.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchViewModel;

public final class OverviewResultDispatcher implements kotlin.jvm.functions.Function1<Object, Object> {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    public OverviewResultDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument type must match the kind: kind 3 expects a V2OverviewVerification and kind
        // 4 a GatherSearchItem, for example, and a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return OverviewSearchV1CopyV2Kt.resultKey((V2OverviewResult) value);
            case 1:
                return OverviewSearchV1CopyV2Kt.resultContentType((V2OverviewResult) value);
            case 2:
                return OverviewSearchV1CopyV2Kt.resultGroupKey((V2OverviewResult) value);
            case 3:
                return OverviewSearchV1CopyV2Kt.verificationKey((V2OverviewVerification) value);
            case 4:
                return GatherSearchV1CopyV2Kt.gatherSearchItemKey((GatherSearchViewModel.GatherSearchItem) value);
            case 5:
                return OverviewSearchV1CopyV2Kt.spanForHeader((LazyGridItemSpanScope) value);
            case 6:
                return OverviewSearchV1CopyV2Kt.spanForVerification((LazyGridItemSpanScope) value);
            case 7:
                return OverviewSearchV1CopyV2Kt.spanForAppendState((LazyGridItemSpanScope) value);
            case 8:
                return OverviewSearchV1CopyV2Kt.spanForEmpty((LazyGridItemSpanScope) value);
            default:
                return OverviewSearchV1CopyV2Kt.applyDefaultSemantics((SemanticsPropertyReceiver) value);
        }
    }
}
