/*
 * Four zero-argument actions over one captured MutableState. kind picks show, hide, toggle or
 * dismiss, and each forwards the shared state to its SearchV2Kt function.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import androidx.compose.runtime.MutableState;

public final class SearchStateProvider implements kotlin.jvm.functions.Function0<Object> {
    public final MutableState $historyOpen$delegate;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    public SearchStateProvider(MutableState historyOpen, int kind) {
        this.kind = kind;
        this.$historyOpen$delegate = historyOpen;
    }

    @Override
    public final Object invoke() {
        // Kinds 3 and above all go to dismissHistory.
        switch (this.kind) {
            case 0:
                return SearchV2Kt.showHistory(this.$historyOpen$delegate);
            case 1:
                return SearchV2Kt.hideHistory(this.$historyOpen$delegate);
            case 2:
                return SearchV2Kt.toggleHistory(this.$historyOpen$delegate);
            default:
                return SearchV2Kt.dismissHistory(this.$historyOpen$delegate);
        }
    }
}
