/*
 * Zero-argument lambda with no captured state that returns what overviewEmpty produces on each
 * call.
 */
package com.tortaza.easybangumi4.v2.ui.search;

public final class OverviewEmptyProvider implements kotlin.jvm.functions.Function0<Object> {
    @Override
    public final Object invoke() {
        return OverviewSearchV1CopyV2Kt.overviewEmpty();
    }
}
