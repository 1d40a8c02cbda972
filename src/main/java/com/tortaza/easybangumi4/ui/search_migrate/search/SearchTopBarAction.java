/*
 * A zero-argument callback that holds an action callback and a MutableState and passes both to one
 * of three SearchV2Kt menu-item handlers chosen by type.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search;

import com.tortaza.easybangumi4.v2.ui.search.SearchV2Kt;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class SearchTopBarAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 onAction;
    public final MutableState state;
    public final int type;

    public SearchTopBarAction(kotlin.jvm.functions.Function1 onAction, MutableState state, int type) {
        this.type = type;
        this.onAction = onAction;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Types 0 and 1 pick the first and second handlers; 2 and every other value fall through
        // to onThirdMenuItem.
        switch (this.type) {
            case 0:
                return SearchV2Kt.onFirstMenuItem(this.onAction, this.state);
            case 1:
                return SearchV2Kt.onSecondMenuItem(this.onAction, this.state);
            default:
                return SearchV2Kt.onThirdMenuItem(this.onAction, this.state);
        }
    }
}
