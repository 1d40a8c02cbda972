/*
 * A zero-argument callback that holds one MutableState and passes it to SearchV2Kt: type 0 calls
 * updateState, and any other value calls resetState.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search;

import com.tortaza.easybangumi4.v2.ui.search.SearchV2Kt;
import androidx.compose.runtime.MutableState;

public final class SearchStateGetterAction implements kotlin.jvm.functions.Function0<Object> {
    public final MutableState state;
    public final int type;

    public SearchStateGetterAction(MutableState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches receive the same stored state object.
        switch (this.type) {
            case 0:
                return SearchV2Kt.updateState(this.state);
            default:
                return SearchV2Kt.resetState(this.state);
        }
    }
}
