package com.tortaza.easybangumi4.ui.main.home;

import androidx.compose.material3.g4_2;
import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.v2.ui.home.HomeV2Kt;

import functions.ComposeFunction0;
import functions.ComposeFunction2;

/**
 * Recomposes the home top app bar with the captured title, behavior and two actions; id 0 uses the
 * old bar, any other id the V2 one.
 */
public final class HomeTopBarSlot implements ComposeFunction2 {
    public final int classId;
    public final String title;
    public final g4_2 behavior;
    public final ComposeFunction0 action;
    public final ComposeFunction0 secondaryAction;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.classId) {
            case 0:
                result = HomeKt.recomposeHomeTopAppBar(this.title, this.behavior, this.action, this.secondaryAction, this.changed, (i_2) obj, ((Integer) obj2).intValue());
                break;
            default:
                result = HomeV2Kt.recomposeHomeV2TopAppBar(this.title, this.behavior, this.action, this.secondaryAction, this.changed, (i_2) obj, ((Integer) obj2).intValue());
                break;
        }
        return result;
    }

    /**
     * The change mask comes before the id, which is last.
     */
    public HomeTopBarSlot(String str, g4_2 g4_2Var, ComposeFunction0 composeFunction0, ComposeFunction0 composeFunction02, int i, int i2) {
        this.classId = i2;
        this.title = str;
        this.behavior = g4_2Var;
        this.action = composeFunction0;
        this.secondaryAction = composeFunction02;
        this.changed = i;
    }
}
