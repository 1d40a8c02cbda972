package com.tortaza.easybangumi4.ui.main.star;

import androidx.compose.runtime.z0_2;

import kotlin.jvm.functions.Function1;

// Groups single-argument callbacks; classId selects which one runs.
public final class StarSheetCallback implements Function1<Object, Object> {
    public final int classId;
    public final Object target;

    public StarSheetCallback(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Id 0 needs a z0_2 target and an Integer value. Every other id treats value as a String
        // and target as a Function1, passed in that order.
        switch (this.classId) {
            case 0:
                return StarKt$CartoonStarProcBottomSheet$2$1.onIndexChange((z0_2) this.target, (Integer) value);
            default:
                return StarKt$StarTopAppBar$1.onTextChange((String) value, (Function1) this.target);
        }
    }
}
