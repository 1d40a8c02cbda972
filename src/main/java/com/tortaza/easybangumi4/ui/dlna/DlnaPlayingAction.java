package com.tortaza.easybangumi4.ui.dlna;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class DlnaPlayingAction implements functions.ComposeFunction0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ DlnaPlayingViewModel viewModel;

    public /* synthetic */ DlnaPlayingAction(DlnaPlayingViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override // functions.ComposeFunction0
    public final Object invoke() {
        switch (this.selector) {
            case 0: return DlnaKt$DlnaPage$1$3.onPlayingPageAction(this.viewModel);
            case 1: return DlnaKt.playingActionFirst(this.viewModel);
            case 2: return DlnaKt.playingActionSecond(this.viewModel);
            case 3: return DlnaKt.playingActionThird(this.viewModel);
            case 4: return DlnaKt.playingActionFourth(this.viewModel);
            default: return DlnaKt.playingActionFifth(this.viewModel);
        }
    }
}
