/*
 * A stateless p that casts its two arguments to n_2 and OverviewVerificationItem and passes them
 * to verificationSpan.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.compose.foundation.lazy.grid.n_2;

import yb.p;

public final class OverviewSearchVerificationCell implements p {
    @Override
    public final Object invoke(Object scope, Object item) {
        return OverviewSearchKt.verificationSpan((n_2) scope, (OverviewVerificationItem) item);
    }
}
