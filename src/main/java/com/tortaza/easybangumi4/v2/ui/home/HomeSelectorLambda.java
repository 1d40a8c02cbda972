package com.tortaza.easybangumi4.v2.ui.home;

import androidx.compose.animation.h;

import com.tortaza.easybangumi4.plugin.api.component.page.PageComponent;

import draw.e_2;

import yb.l_2;

/**
 * One-argument callback that captures nothing. The item type must match kind: e_2 for 0,
 * PageComponent for 1, and h for any other value, or the cast throws.
 */
public final class HomeSelectorLambda implements l_2 {
    // selects which lambda body invoke() runs
    public final int kind;

    public HomeSelectorLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (kind) {
            case 0:
                return ContinueWatchingBarKt$ContinueWatchingBar$1.progressIndicatorBlock((e_2) item);
            case 1:
                return HomeV2Kt$HomeSourceSelectorV2$1.pageKey((PageComponent) item);
            default:
                return HomeV2Kt.contentTransform((h) item);
        }
    }
}
