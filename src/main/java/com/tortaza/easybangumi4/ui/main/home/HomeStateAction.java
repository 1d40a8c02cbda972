/*
 * Runs one of three home-screen actions on a single untyped target. Ids 0 and 1 cast it to
 * MutableState and pass it to toggleState or resetState; any other id casts it to a
 * NavHostController for navigateFromHome.
 */
package com.tortaza.easybangumi4.ui.main.home;

import com.tortaza.easybangumi4.v2.ui.home.HomeV2Kt;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class HomeStateAction implements Function0<Object> {
    public final int classId;
    public final Object target;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = HomeV2Kt.toggleState((MutableState) this.target);
                break;
            case 1:
                result = HomeV2Kt.resetState((MutableState) this.target);
                break;
            default:
                result = HomeV2Kt.navigateFromHome((NavHostController) this.target);
                break;
        }
        return result;
    }

    /**
     * The cast happens in invoke, so the target must match the id or the first call throws
     * ClassCastException.
     */
    public HomeStateAction(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
