/*
 * Adapts SplashComposeKt.onSplashPagerAction to a no-argument Function0. The constructor captures
 * a coroutine scope, the pager state, the activity and a Lazy, and each invoke passes them on
 * unchanged and returns that call's result.
 */
package com.tortaza.easybangumi4.splash;

import androidx.compose.foundation.pager.PagerState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class SplashComposeLambda implements Function0<Object> {
    public final SplashActivity splashActivity;
    public final PagerState pagerState;
    public final CoroutineScope splashViewModel;
    public final Lazy navigationCallback;

    @Override
    public final Object invoke() {
        // Arguments go in constructor parameter order, not field declaration order.
        return SplashComposeKt.onSplashPagerAction(this.splashViewModel, this.pagerState, this.splashActivity, this.navigationCallback);
    }

    public SplashComposeLambda(CoroutineScope splashViewModel, PagerState pagerState, SplashActivity splashActivity, Lazy navigationCallback) {
        this.splashViewModel = splashViewModel;
        this.pagerState = pagerState;
        this.splashActivity = splashActivity;
        this.navigationCallback = navigationCallback;
    }
}
