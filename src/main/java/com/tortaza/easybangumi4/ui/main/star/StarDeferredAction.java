package com.tortaza.easybangumi4.ui.main.star;

import androidx.navigation.x;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Groups argument-less actions on one captured value; classId selects which one runs.
public final class StarDeferredAction implements Function0<Object> {
    public final int classId;
    public final Object target;

    public StarDeferredAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // target must be a Function1 for id 0, an x for id 1 and a ChangeTag dialog state
        // for any other id.
        switch (this.classId) {
            case 0:
                return StarKt$StarTopAppBar$3.onTextAction((Function1) this.target);
            case 1:
                return StarKt.onNavigate((x) this.target);
            default:
                return StarViewModel.DialogState.ChangeTag.onAction((StarViewModel.DialogState.ChangeTag) this.target);
        }
    }
}
