/*
 * Stateless two-argument lambda that casts its arguments to a grid span scope and a
 * V2OverviewVerification and returns verificationItemSpan's result for them.
 */
package com.tortaza.easybangumi4.v2.ui.search;

public final class OverviewVerificationItemRenderer implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object scope, Object verification) {
        return OverviewSearchV1CopyV2Kt.verificationItemSpan((androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope) scope, (V2OverviewVerification) verification);
    }
}
