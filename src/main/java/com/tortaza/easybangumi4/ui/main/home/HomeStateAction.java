package com.tortaza.easybangumi4.ui.main.home;

import androidx.compose.runtime.z0_2;
import androidx.navigation.x;

import functions.ComposeFunction0;

/**
 * Toggles or resets a state holder, or navigates from home, selected by classId.
 */
public final class HomeStateAction implements ComposeFunction0 {
    public final int classId;
    public final Object target;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = HomeKt$Home$3$1.toggleState((z0_2) this.target);
                break;
            case 1:
                result = HomeKt.resetState((z0_2) this.target);
                break;
            // For ids other than 0 and 1, target must be the navigation object, not a state.
            default:
                result = HomeKt$Home$4$3.navigateFromHome((x) this.target);
                break;
        }
        return result;
    }

    public HomeStateAction(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
