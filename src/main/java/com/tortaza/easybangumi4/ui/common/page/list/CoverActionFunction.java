/*
 * Adapts a navigation controller into a one-argument function over cartoon covers. The integer
 * selector fixed at construction picks which of four SourceListPageKt navigation helpers each
 * invoke call forwards to, passing the stored controller and the cover cast to CartoonCover.
 */
package com.tortaza.easybangumi4.ui.common.page.list;

import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;

import kotlin.jvm.functions.Function1;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class CoverActionFunction implements Function1<Object, Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ NavHostController navController;

    public /* synthetic */ CoverActionFunction(NavHostController navController, int selector) {
        this.selector = selector;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object cartoonCover) {
        // Selectors 0, 1 and 2 map to fixed helpers; any other value, negative ones included,
        // falls through to the fourth.
        switch (this.selector) {
            case 0: return SourceListPageKt.navigateToCoverFirst(this.navController, (CartoonCover) cartoonCover);
            case 1: return SourceListPageKt.navigateToCoverSecond(this.navController, (CartoonCover) cartoonCover);
            case 2: return SourceListPageKt.navigateToCoverThird(this.navController, (CartoonCover) cartoonCover);
            default: return SourceListPageKt.navigateToCoverFourth(this.navController, (CartoonCover) cartoonCover);
        }
    }
}
