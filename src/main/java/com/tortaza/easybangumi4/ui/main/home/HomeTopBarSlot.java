/*
 * Captures everything the home top bar needs so Compose can re-run it. invoke receives the
 * Composer and a boxed int, unboxes the int, and forwards both with the five captured values to
 * HomeV2Kt.recomposeHomeV2TopAppBar.
 */
package com.tortaza.easybangumi4.ui.main.home;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;

import com.tortaza.easybangumi4.v2.ui.home.HomeV2Kt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the home top app bar (HomeV2TopAppBar) with the captured title, behavior and two actions,
 * whatever the id.
 */
public final class HomeTopBarSlot implements Function2<Object, Object, Object> {
    public final int classId;
    public final String title;
    public final TopAppBarScrollBehavior behavior;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function0 secondaryAction;
    /**
     * Changed flags captured at creation. They are passed before the Composer and are separate
     * from the int that invoke receives.
     */
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.classId) {
            case 0:
                result = HomeV2Kt.recomposeHomeV2TopAppBar(this.title, this.behavior, this.action, this.secondaryAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
                break;
            default:
                result = HomeV2Kt.recomposeHomeV2TopAppBar(this.title, this.behavior, this.action, this.secondaryAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
                break;
        }
        return result;
    }

    /**
     * The last int is the id and the one before it is the changed value. For example, (title,
     * behavior, a, b, 3, 0) stores changed 3 with id 0.
     */
    public HomeTopBarSlot(String str, TopAppBarScrollBehavior g4_2Var, kotlin.jvm.functions.Function0 composeFunction0, kotlin.jvm.functions.Function0 composeFunction02, int i, int i2) {
        this.classId = i2;
        this.title = str;
        this.behavior = g4_2Var;
        this.action = composeFunction0;
        this.secondaryAction = composeFunction02;
        this.changed = i;
    }
}
