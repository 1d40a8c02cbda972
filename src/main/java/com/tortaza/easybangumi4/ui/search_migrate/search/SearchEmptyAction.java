/*
 * A zero-argument callback that hands a stored query string and submit callback to one of two
 * SearchV2Kt submit functions chosen by type: 0 calls submitQuery, and any other value calls
 * submitTopBarQuery.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search;

import com.tortaza.easybangumi4.v2.ui.search.SearchV2Kt;
import kotlin.jvm.functions.Function1;

public final class SearchEmptyAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 onSubmit;
    public final String query;
    public final int type;

    public SearchEmptyAction(int type, String query, kotlin.jvm.functions.Function1 onSubmit) {
        this.type = type;
        this.onSubmit = onSubmit;
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is matched, so type 1 and type -1 both take the default branch.
        switch (this.type) {
            case 0:
                return SearchV2Kt.submitQuery(this.query, this.onSubmit);
            default:
                return SearchV2Kt.submitTopBarQuery(this.query, this.onSubmit);
        }
    }
}
