package com.tortaza.easybangumi4.splash;

import androidx.compose.foundation.pager.b_2;
import androidx.compose.foundation.pager.q_2;

import jc.c_2;

import ob.d_2;

import yb.a_2;

/**
 * Captures the splash view model, pager state, activity and navigation callback so the pager
 * action can run later with no arguments.
 */
public final class SplashComposeLambda implements a_2 {
    public final SplashActivity splashActivity;
    public final q_2 pagerState;
    public final c_2 splashViewModel;
    public final d_2 navigationCallback;

    @Override
    public final Object invoke() {
        // Each call forwards the same four captured values.
        return SplashComposeKt.onSplashPagerAction(this.splashViewModel, this.pagerState, this.splashActivity, this.navigationCallback);
    }

    public SplashComposeLambda(c_2 splashViewModel, b_2 pagerState, SplashActivity splashActivity, d_2 navigationCallback) {
        this.splashViewModel = splashViewModel;
        this.pagerState = pagerState;
        this.splashActivity = splashActivity;
        this.navigationCallback = navigationCallback;
    }
}
