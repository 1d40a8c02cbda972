package com.tortaza.easybangumi4.ui.main;

import androidx.compose.foundation.pager.q_2;

import kotlinx.coroutines.a0_2;

import functions.ComposeFunction0;

/**
 * Selects a pager page through one of two handlers chosen by classId; scope, page and state are
 * passed on unchanged.
 */
public final class MainPagerLambda implements ComposeFunction0 {
    public final int classId;
    public final a0_2 scope;
    public final int page;

    public final q_2 state;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                a0_2 scope = this.scope;
                int i = this.page;
                q_2 state = this.state;
                result = MainKt$Main$2$1$1.selectPage(scope, i, state);
                break;
            // Every id but 0 lands here, so a new handler needs its own case above this one.
            default:
                a0_2 scope2 = this.scope;
                int i2 = this.page;
                q_2 state2 = this.state;
                result = MainKt$Main$2$2$1.selectPage(scope2, i2, state2);
                break;
        }
        return result;
    }

    /**
     * The id is the last argument, after page and state.
     */
    public MainPagerLambda(a0_2 a0_2Var, int i, q_2 q_2Var, int i2) {
        this.classId = i2;
        this.scope = a0_2Var;
        this.page = i;
        this.state = q_2Var;
    }
}
