/*
 * A two-argument Compose callback that, given a composer and a changed value, re-invokes one of
 * five restart functions with values captured at construction. The Object-typed slots change type
 * and role with kind: for kind 4 the modifier slot holds a yb.p and stateObject holds an a_2,
 * while for kinds 0 to 3 the modifier slot holds a q_2 modifier. Each constructor fixes which
 * layout is stored, so the kind and the constructor used must agree, or a cast in invoke fails.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.common.BackgroundBasedBoxKt;
import com.tortaza.easybangumi4.ui.common.proc.FilterState;
import com.tortaza.easybangumi4.ui.common.proc.ProcKt;
import com.tortaza.easybangumi4.ui.common.proc.SortState;
import com.tortaza.easybangumi4.ui.setting.PlayerSettingKt;

import ob.b_2;

import yb.a_2;

public final class ProcComposeLambda implements yb.p {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final int paramC;
    public final Object stateObject;
    public final Object modifier;
    /**
     * Declared as b_2, so every value stored here must also be a b_2; the branches then cast it to
     * yb.l_2 or yb.p.
     */
    public final b_2 callbackObject;
    public final int paramD;

    /**
     * General form for kinds 1, 2 and 3, where callbackObject is a yb.p; stateObject must then be
     * a yb.p, FilterState or SortState respectively.
     */
    public ProcComposeLambda(androidx.compose.ui.q_2 modifier, Object stateObject, yb.p callbackObject, int paramC, int paramD, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.stateObject = stateObject;
        this.callbackObject = callbackObject;
        this.paramC = paramC;
        this.paramD = paramD;
    }

    /**
     * Always builds kind 4; here the modifier slot receives a yb.p, not a q_2.
     */
    public ProcComposeLambda(int paramC, a_2 stateObject, yb.p modifier, yb.l_2 callbackObject, int paramD) {
        this.kind = 4;
        this.paramC = paramC;
        this.stateObject = stateObject;
        this.modifier = modifier;
        this.callbackObject = callbackObject;
        this.paramD = paramD;
    }

    /**
     * Always builds kind 0, pairing a PlayerSleepTimerState with a yb.l_2 callback.
     */
    public ProcComposeLambda(PlayerSleepTimerState stateObject, yb.l_2 callbackObject, androidx.compose.ui.q_2 modifier, int paramC, int paramD) {
        this.kind = 0;
        this.stateObject = stateObject;
        this.callbackObject = callbackObject;
        this.modifier = modifier;
        this.paramC = paramC;
        this.paramD = paramD;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            // Kind 0 passes state, callback, then modifier, unlike kinds 1 to 3, which lead with
            // the modifier.
            case 0: { final PlayerSleepTimerState stateObject = (PlayerSleepTimerState)this.stateObject;
                final yb.l_2 callbackObject = (yb.l_2)this.callbackObject;
                final androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2)this.modifier;
                final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                final int changed = (Integer)p1;
                return PlayerSleepTimerSettingsKt.sleepTimerRestart(stateObject, callbackObject, modifier, paramC, paramD, composer, changed); }
            case 1: { final androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2)this.modifier;
                final yb.p stateObject = (yb.p)this.stateObject;
                final yb.p callbackObject = (yb.p)this.callbackObject;
                final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                final int changed = (Integer)p1;
                return BackgroundBasedBoxKt.boxRestart(modifier, stateObject, callbackObject, paramC, paramD, composer, changed); }
            case 2: { final androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2)this.modifier;
                final FilterState stateObject = (FilterState)this.stateObject;
                final yb.p callbackObject = (yb.p)this.callbackObject;
                final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                final int changed = (Integer)p1;
                return ProcKt.filterRestart(modifier, stateObject, callbackObject, paramC, paramD, composer, changed); }
            case 3: { final androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2)this.modifier;
                final SortState stateObject = (SortState)this.stateObject;
                final yb.p callbackObject = (yb.p)this.callbackObject;
                final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                final int changed = (Integer)p1;
                return ProcKt.sortRestart(modifier, stateObject, callbackObject, paramC, paramD, composer, changed); }
            // Covers kind 4 and any other value; paramC leads the argument list here, ahead of the
            // captured objects.
            default: { final a_2 stateObject = (a_2)this.stateObject;
                final yb.p modifier = (yb.p)this.modifier;
                final yb.l_2 callbackObject = (yb.l_2)this.callbackObject;
                final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                final int changed = (Integer)p1;
                return PlayerSettingKt.settingRestart(paramC, stateObject, modifier, callbackObject, paramD, composer, changed); }
        }
    }
}
