/*
 * Four zero-argument callbacks over one captured object, chosen by kind. Kinds 0 to 2 treat the
 * object as a Function1 and pass it to the all-sources, header-clear or compact-header-clear
 * function. Any other kind treats it as a List and returns pageCount for it.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import java.util.List;

public final class SearchCallbackProvider implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Despite the name, this holds a Function1 for kinds 0 to 2 and a List for any other kind.
     */
    public final Object $fastScrollTarget;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    public SearchCallbackProvider(Object fastScrollTarget, int kind) {
        this.kind = kind;
        this.$fastScrollTarget = fastScrollTarget;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OverviewSearchV1CopyV2Kt.onAllSourcesClick((kotlin.jvm.functions.Function1) this.$fastScrollTarget);
            case 1:
                return SearchV2Kt.clearHeaderText((kotlin.jvm.functions.Function1) this.$fastScrollTarget);
            case 2:
                return SearchV2Kt.clearCompactHeaderText((kotlin.jvm.functions.Function1) this.$fastScrollTarget);
            default:
                return NormalSearchV1CopyV2Kt.pageCount((List) this.$fastScrollTarget);
        }
    }
}
