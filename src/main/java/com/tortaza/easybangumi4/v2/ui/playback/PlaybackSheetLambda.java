package com.tortaza.easybangumi4.v2.ui.playback;

import android.app.Activity;

import androidx.compose.material3.c3_2;
import androidx.compose.runtime.z0_2;
import androidx.navigation.x;

/**
 * Unlike the other callbacks here, kind is set by the constructors. Each overload therefore fixes
 * which body invoke runs.
 */
public final class PlaybackSheetLambda implements yb.a_2 {
    public final int kind;
    public final Object scope;
    public final Object activity;
    public final z0_2 state;
    public final Object navController;

    /**
     * The field names follow the second overload. Here activity holds the sheet state and
     * navController holds a second z0_2.
     */
    public PlaybackSheetLambda(kotlinx.coroutines.a0_2 coroutineScope, c3_2 sheetState, z0_2 state, z0_2 secondState) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.activity = sheetState;
        this.state = state;
        this.navController = secondState;
    }

    public PlaybackSheetLambda(loli.ball.easyplayer2.o_2 easyPlayerProvider, Activity activity, x navController, z0_2 state) {
        this.kind = 1;
        this.scope = easyPlayerProvider;
        this.activity = activity;
        this.navController = navController;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // kind tells which constructor built this instance
        switch (kind) {
            case 0:
                {
                    kotlinx.coroutines.a0_2 coroutineScope = (kotlinx.coroutines.a0_2) this.scope;
                    c3_2 sheetState = (c3_2) this.activity;
                    z0_2 secondState = (z0_2) this.navController;
                    return BoundMediaV2Kt$BoundMediaBottomSheetV2$2$1.onSheetAction(coroutineScope, sheetState, state, secondState);
                }
            // Only the second constructor reaches this branch, so the casts to o_2, Activity and x
            // always match.
            default:
                return PlaybackDetailV2Kt$PlaybackDetailV2Content$7.onPlayerNavigation((loli.ball.easyplayer2.o_2) this.scope, (Activity) this.activity, (x) this.navController, state);
        }
    }
}
