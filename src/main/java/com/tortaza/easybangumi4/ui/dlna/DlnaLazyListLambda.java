/*
 * Supplies the body of a DLNA lazy list. It holds two e2_2 state values and the playing view
 * model, and on invoke passes them, with the list scope cast to m_2, to
 * DlnaKt$Dlna$6.lazyListContent.
 */
package com.tortaza.easybangumi4.ui.dlna;

import androidx.compose.foundation.lazy.m_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;

import kotlin.jvm.functions.Function1;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class DlnaLazyListLambda implements Function1<Object, Object> {
    public final /* synthetic */ e2_2 playerState;
    public final /* synthetic */ DlnaPlayingViewModel viewModel;
    public final /* synthetic */ e2_2 playingState;

    /**
     * The first parameter is declared z0_2 but stored in an e2_2 field, so z0_2 must be assignable
     * to e2_2.
     */
    public /* synthetic */ DlnaLazyListLambda(z0_2 playerState, DlnaPlayingViewModel viewModel, e2_2 playingState) {
        this.playerState = playerState;
        this.viewModel = viewModel;
        this.playingState = playingState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object listScope) {
        return DlnaKt$Dlna$6.lazyListContent(this.playerState, this.viewModel, this.playingState, (m_2) listScope);
    }
}
