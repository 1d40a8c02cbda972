package com.tortaza.easybangumi4.v2.ui.main;

import androidx.compose.foundation.pager.q_2;

import kotlinx.coroutines.a0_2;

import yb.l_2;

/**
 * Unboxes the incoming page index and forwards it, together with the captured scope and pager
 * state, to onPageSelected.
 */
public final class PagerPageLambda implements l_2 {
    public final a0_2 scope;
    public final q_2 pagerState;

    public PagerPageLambda(q_2 pagerState, a0_2 scope) {
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer. Anything else throws when it is cast or
        // unboxed.
        int it = ((Integer) obj).intValue();
        return MainV2ShellKt$MainV2Shell$2.onPageSelected(scope, it, pagerState);
    }
}
