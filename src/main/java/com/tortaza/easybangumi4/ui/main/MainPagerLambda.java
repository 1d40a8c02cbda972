/*
 * Wraps a call to MainV2ShellKt.onPageSelected as a no-argument Kotlin function. The captured
 * coroutine scope, page index and pager state can then be handed to code that expects a Function0
 * and run later.
 */
package com.tortaza.easybangumi4.ui.main;

import com.tortaza.easybangumi4.v2.ui.main.MainV2ShellKt;
import androidx.compose.foundation.pager.PagerState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

/**
 * Selects a pager page (MainV2ShellKt.onPageSelected, for either id); scope, page and state are
 * passed on unchanged.
 */
public final class MainPagerLambda implements Function0<Object> {
    public final int classId;
    public final CoroutineScope scope;
    public final int page;

    public final PagerState state;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                CoroutineScope scope = this.scope;
                int i = this.page;
                PagerState state = this.state;
                result = MainV2ShellKt.onPageSelected(scope, i, state);
                break;
            default:
                CoroutineScope scope2 = this.scope;
                int i2 = this.page;
                PagerState state2 = this.state;
                result = MainV2ShellKt.onPageSelected(scope2, i2, state2);
                break;
        }
        return result;
    }

    /**
     * Argument order differs from field order: scope, page and state come first, and the id comes
     * last. The id only picks a switch branch and is not read anywhere else.
     */
    public MainPagerLambda(CoroutineScope a0_2Var, int i, PagerState q_2Var, int i2) {
        this.classId = i2;
        this.scope = a0_2Var;
        this.page = i;
        this.state = q_2Var;
    }
}
