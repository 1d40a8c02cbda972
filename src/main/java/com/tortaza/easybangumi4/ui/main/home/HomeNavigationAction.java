package com.tortaza.easybangumi4.ui.main.home;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.v2.ui.home.HomeV2Kt;

import kotlin.jvm.functions.Function0;

/**
 * Navigates from the home screen with the stored state (HomeV2Kt.navigateWithState, for either id).
 */
public final class HomeNavigationAction implements Function0<Object> {
    public final int classId;
    public final NavHostController navigation;
    public final State state;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = HomeV2Kt.navigateWithState(this.navigation, this.state);
                break;
            default:
                result = HomeV2Kt.navigateWithState(this.navigation, this.state);
                break;
        }
        return result;
    }

    /**
     * The state is taken as MutableState and stored in the State field; the id is the last argument.
     */
    public HomeNavigationAction(NavHostController xVar, MutableState z0_2Var, int i) {
        this.classId = i;
        this.navigation = xVar;
        this.state = z0_2Var;
    }
}
