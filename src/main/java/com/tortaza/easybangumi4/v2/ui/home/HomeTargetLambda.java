package com.tortaza.easybangumi4.v2.ui.home;

import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

/**
 * Kind 0 expects target to be a CartoonInfo and returns its progress fraction. Any other kind
 * expects a NavHostController and opens its destination.
 */
public final class HomeTargetLambda implements kotlin.jvm.functions.Function0<Object> {
    // selects which lambda body invoke() runs
    public final int kind;
    public final Object target;

    public HomeTargetLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ContinueWatchingBarKt.progressFraction((CartoonInfo) target);
            default:
                return HomeV2Kt.openDestination((NavHostController) target);
        }
    }
}
