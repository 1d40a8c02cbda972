/*
 * One-argument callback that takes a boxed page number and forwards it, together with the captured
 * CoroutineScope and PagerState, to MainV2ShellKt.onPageSelected.
 */
package com.tortaza.easybangumi4.v2.ui.main;

import androidx.compose.foundation.pager.PagerState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

public final class PagerPageLambda implements Function1<Object, Object> {
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public PagerPageLambda(PagerState pagerState, CoroutineScope scope) {
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Integer argument throws ClassCastException, and a null one throws
        // NullPointerException when it is unboxed.
        int it = ((Integer) obj).intValue();
        return MainV2ShellKt.onPageSelected(scope, it, pagerState);
    }
}
