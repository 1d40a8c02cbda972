/*
 * Captures a view model, its State and a focus value so the push list content can later be built
 * for whatever m_2 receiver is passed to invoke.
 */
package com.tortaza.easybangumi4.ui.source_push;

import androidx.compose.foundation.lazy.m_2;
import androidx.compose.ui.focus.p;

import yb.l_2;

public final class SourcePushContentLambda implements l_2 {

    public final SourcePushViewModel viewModel;
    public final SourcePushViewModel.State state;
    public final p focus;

    /**
     * Parameters arrive as focus, state and view model, but pushListContent receives them in
     * reverse, with the view model first.
     */
    public SourcePushContentLambda(p focus, SourcePushViewModel.State state, SourcePushViewModel sourcePushViewModel) {
        this.viewModel = sourcePushViewModel;
        this.state = state;
        this.focus = focus;
    }

    @Override
    public final Object invoke(Object p0) {
        p focus = this.focus;
        SourcePushViewModel.State state = this.state;
        return SourcePushKt$SourcePush$1.pushListContent(this.viewModel, state, focus, (m_2) p0);
    }
}
