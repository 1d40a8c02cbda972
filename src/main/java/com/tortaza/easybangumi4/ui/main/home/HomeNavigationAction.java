package com.tortaza.easybangumi4.ui.main.home;

import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;
import androidx.navigation.x;

import com.tortaza.easybangumi4.v2.ui.home.HomeV2Kt;

import functions.ComposeFunction0;

/**
 * Navigates from the home screen with the stored state, through the old or the V2 home code.
 */
public final class HomeNavigationAction implements ComposeFunction0 {
    public final int classId;
    public final x navigation;
    public final e2_2 state;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = HomeKt.navigateWithState(this.navigation, this.state);
                break;
            default:
                result = HomeV2Kt.navigateWithState(this.navigation, this.state);
                break;
        }
        return result;
    }

    /**
     * The state is taken as z0_2 and stored in the e2_2 field; id 0 picks the old home, any other
     * id V2.
     */
    public HomeNavigationAction(x xVar, z0_2 z0_2Var, int i) {
        this.classId = i;
        this.navigation = xVar;
        this.state = z0_2Var;
    }
}
