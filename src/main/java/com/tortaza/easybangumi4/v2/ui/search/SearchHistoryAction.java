/*
 * Zero-argument action that applies a stored keyword through a keyword-change callback. Kind 0
 * routes it through selectKeyword, and any other kind through applyHistoryKeyword.
 */
package com.tortaza.easybangumi4.v2.ui.search;

public final class SearchHistoryAction implements kotlin.jvm.functions.Function0<Object> {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final kotlin.jvm.functions.Function1 $onKeywordChange;
    public final String keyword;

    /**
     * The keyword is fixed at construction, so each distinct keyword needs its own instance.
     */
    public SearchHistoryAction(int kind, String keyword, kotlin.jvm.functions.Function1 onKeywordChange) {
        this.kind = kind;
        this.$onKeywordChange = onKeywordChange;
        this.keyword = keyword;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function1 onKeywordChange = this.$onKeywordChange;
                return SearchV2Kt.selectKeyword(this.keyword, onKeywordChange);
            default:
                kotlin.jvm.functions.Function1 onKeywordChange2 = this.$onKeywordChange;
                return SearchV2Kt.applyHistoryKeyword(this.keyword, onKeywordChange2);
        }
    }
}
