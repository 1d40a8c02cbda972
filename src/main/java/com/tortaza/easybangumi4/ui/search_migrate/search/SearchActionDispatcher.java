package com.tortaza.easybangumi4.ui.search_migrate.search;

/**
 * Wraps another action; type 0 runs it through the top bar, and any other value runs it through
 * SearchKt.runAction.
 */
public final class SearchActionDispatcher implements yb.a_2 {
    public final yb.a_2 action;
    public final int type;

    public SearchActionDispatcher(int type, yb.a_2 action) {
        this.type = type;
        this.action = action;
    }

    @Override // yb.a_2
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SearchKt$SearchTopAppBar$2.invokeAction(this.action);
            default:
                return SearchKt.runAction(this.action);
        }
    }
}
