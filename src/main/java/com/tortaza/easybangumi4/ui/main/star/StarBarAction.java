package com.tortaza.easybangumi4.ui.main.star;

import functions.ComposeFunction0;

// Groups bar actions that wrap a callback; classId selects which one runs.
public final class StarBarAction implements ComposeFunction0 {
    public final int classId;
    public final ComposeFunction0 callback;

    /**
     * Unlike the other grouping classes, classId comes first here, before the callback.
     */
    public StarBarAction(int classId, ComposeFunction0 callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 3 go to StarSelectionBottomBar$1, 4 to $2, 5 to StarTopAppBar$2 and 6 and 7 to
        // $3. Any id of 8 or more, or a negative one, runs StarTopAppBar$3.onThirdAction.
        switch (this.classId) {
            case 0:
                return StarKt$StarSelectionBottomBar$1.onFirstAction(this.callback);
            case 1:
                return StarKt$StarSelectionBottomBar$1.onSecondAction(this.callback);
            case 2:
                return StarKt$StarSelectionBottomBar$1.onThirdAction(this.callback);
            case 3:
                return StarKt$StarSelectionBottomBar$1.onFourthAction(this.callback);
            case 4:
                return StarKt$StarSelectionBottomBar$2.onAction(this.callback);
            case 5:
                return StarKt$StarTopAppBar$2.onAction(this.callback);
            case 6:
                return StarKt$StarTopAppBar$3.onFirstAction(this.callback);
            case 7:
                return StarKt$StarTopAppBar$3.onSecondAction(this.callback);
            default:
                return StarKt$StarTopAppBar$3.onThirdAction(this.callback);
        }
    }
}
