/*
 * Binds a cover-star view model and a haptic feedback handle into a function of one cartoon cover,
 * so a list item can hand the cover to one of four SourceListPageKt star actions. The selector set
 * at construction chooses the action, and the stored view model and feedback handle go along with
 * every call.
 */
package com.tortaza.easybangumi4.ui.common.page.list;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;

import kotlin.jvm.functions.Function1;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class CoverStarAction implements Function1<Object, Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ CoverStarViewModel viewModel;
    public final /* synthetic */ androidx.compose.ui.hapticfeedback.HapticFeedback state;

    public /* synthetic */ CoverStarAction(CoverStarViewModel viewModel, androidx.compose.ui.hapticfeedback.HapticFeedback state, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object cartoonCover) {
        // The argument order differs from the constructor: the cover sits between the view model
        // and the feedback handle. Selector 3 or any unlisted value reaches the fourth action.
        switch (this.selector) {
            case 0: return SourceListPageKt.coverStarActionFirst(this.viewModel, (CartoonCover) cartoonCover, this.state);
            case 1: return SourceListPageKt.coverStarActionSecond(this.viewModel, (CartoonCover) cartoonCover, this.state);
            case 2: return SourceListPageKt.coverStarActionThird(this.viewModel, (CartoonCover) cartoonCover, this.state);
            default: return SourceListPageKt.coverStarActionFourth(this.viewModel, (CartoonCover) cartoonCover, this.state);
        }
    }
}
