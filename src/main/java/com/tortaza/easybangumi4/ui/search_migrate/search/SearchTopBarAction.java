package com.tortaza.easybangumi4.ui.search_migrate.search;

import androidx.compose.runtime.z0_2;

import yb.l_2;

/**
 * All three menu handlers get the same onAction and state; 0 and 1 pick the first and second item,
 * and every other value picks the third.
 */
public final class SearchTopBarAction implements yb.a_2 {
    public final l_2 onAction;
    public final z0_2 state;
    public final int type;

    public SearchTopBarAction(l_2 onAction, z0_2 state, int type) {
        this.type = type;
        this.onAction = onAction;
        this.state = state;
    }

    @Override // yb.a_2
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SearchKt$SearchTopAppBar$3$5.onFirstMenuItem(this.onAction, this.state);
            case 1:
                return SearchKt$SearchTopAppBar$3$5.onSecondMenuItem(this.onAction, this.state);
            default:
                return SearchKt$SearchTopAppBar$3$5.onThirdMenuItem(this.onAction, this.state);
        }
    }
}
