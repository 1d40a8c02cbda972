package com.tortaza.easybangumi4.ui.main.star;

import functions.ComposeFunction0;

// Groups argument-less view-model actions; classId selects which one runs.
public final class StarViewModelAction implements ComposeFunction0 {
    public final int classId;
    public final StarViewModel viewModel;

    /**
     * The view model is the only capture, so every action acts on the same instance.
     */
    public StarViewModelAction(StarViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 6 map to StarKt$Star$4$1, 7 and 8 to single actions, 9 to 13 to the selection
        // bottom bar and 14 to 19 to StarKt. Every id from 20 up, or a negative one, runs
        // StarKt.onSeventhAction.
        switch (this.classId) {
            case 0:
                return StarKt$Star$4$1.onFirstAction(this.viewModel);
            case 1:
                return StarKt$Star$4$1.onSecondAction(this.viewModel);
            case 2:
                return StarKt$Star$4$1.onThirdAction(this.viewModel);
            case 3:
                return StarKt$Star$4$1.onFourthAction(this.viewModel);
            case 4:
                return StarKt$Star$4$1.onFifthAction(this.viewModel);
            case 5:
                return StarKt$Star$4$1.onSixthAction(this.viewModel);
            case 6:
                return StarKt$Star$4$1.onSeventhAction(this.viewModel);
            case 7:
                return StarKt$Star$4$7.onAction(this.viewModel);
            case 8:
                return StarKt$Star$7.onAction(this.viewModel);
            case 9:
                return StarKt$Star$selectionBottomBar$1$1.onFirstAction(this.viewModel);
            case 10:
                return StarKt$Star$selectionBottomBar$1$1.onSecondAction(this.viewModel);
            case 11:
                return StarKt$Star$selectionBottomBar$1$1.onThirdAction(this.viewModel);
            case 12:
                return StarKt$Star$selectionBottomBar$1$1.onFourthAction(this.viewModel);
            case 13:
                return StarKt$Star$selectionBottomBar$1$1.onFifthAction(this.viewModel);
            case 14:
                return StarKt.onFirstAction(this.viewModel);
            case 15:
                return StarKt.onSecondAction(this.viewModel);
            case 16:
                return StarKt.onThirdAction(this.viewModel);
            case 17:
                return StarKt.onFourthAction(this.viewModel);
            case 18:
                return StarKt.onFifthAction(this.viewModel);
            case 19:
                return StarKt.onSixthAction(this.viewModel);
            default:
                return StarKt.onSeventhAction(this.viewModel);
        }
    }
}
