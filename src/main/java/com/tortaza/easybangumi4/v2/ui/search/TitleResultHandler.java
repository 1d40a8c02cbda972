/*
 * Keyword-bound one-argument lambda. Kind 0 tests a V2OverviewResult with matchesKeyword, and any
 * other kind applies keyword semantics to a SemanticsPropertyReceiver.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class TitleResultHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    /**
     * Captured once at construction, so a different keyword needs a new instance.
     */
    public final String keyword;

    public TitleResultHandler(String keyword, int kind) {
        this.kind = kind;
        this.keyword = keyword;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return OverviewSearchV1CopyV2Kt.matchesKeyword(this.keyword, (V2OverviewResult) value);
            default:
                return OverviewSearchV1CopyV2Kt.applyKeywordSemantics(this.keyword, (SemanticsPropertyReceiver) value);
        }
    }
}
