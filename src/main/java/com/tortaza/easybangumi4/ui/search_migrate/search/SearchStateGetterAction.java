package com.tortaza.easybangumi4.ui.search_migrate.search;

import androidx.compose.runtime.z0_2;

/**
 * Both branches act on the same state; type 0 calls updateState and any other value calls
 * resetState.
 */
public final class SearchStateGetterAction implements yb.a_2 {
    public final z0_2 state;
    public final int type;

    public SearchStateGetterAction(z0_2 state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override // yb.a_2
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SearchKt$SearchTopAppBar$3.updateState(this.state);
            default:
                return SearchKt$SearchTopAppBar$3.resetState(this.state);
        }
    }
}
