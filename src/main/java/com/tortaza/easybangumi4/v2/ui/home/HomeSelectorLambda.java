package com.tortaza.easybangumi4.v2.ui.home;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.tortaza.easybangumi4.plugin.api.component.page.PageComponent;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback that captures nothing. The item type must match kind: DrawScope for
 * 0, PageComponent for 1, and AnimatedContentTransitionScope for any other value, or the cast throws.
 */
public final class HomeSelectorLambda implements Function1<Object, Object> {
    // selects which lambda body invoke() runs
    public final int kind;

    public HomeSelectorLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (kind) {
            case 0:
                return ContinueWatchingBarKt.progressIndicatorBlock((DrawScope) item);
            case 1:
                return HomeV2Kt.pageKey((PageComponent) item);
            default:
                return HomeV2Kt.contentTransform((AnimatedContentTransitionScope) item);
        }
    }
}
