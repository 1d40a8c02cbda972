package com.tortaza.easybangumi4.ui.search_migrate.search;

/**
 * Wraps another action; type 0 runs it through the top bar, and any other value runs it through
 * SearchV2Kt.runAction.
 */
import com.tortaza.easybangumi4.v2.ui.search.SearchV2Kt;
public final class SearchActionDispatcher implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function0 action;
    public final int type;

    public SearchActionDispatcher(int type, kotlin.jvm.functions.Function0 action) {
        this.type = type;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SearchV2Kt.invokeAction(this.action);
            default:
                return SearchV2Kt.runAction(this.action);
        }
    }
}
