package com.tortaza.easybangumi4.v2.ui.playback;

import android.app.Activity;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

/**
 * Unlike the other callbacks here, kind is set by the constructors. Each overload therefore fixes
 * which body invoke runs.
 */
public final class PlaybackSheetLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final Object scope;
    public final Object activity;
    public final MutableState state;
    public final Object navController;

    /**
     * The field names follow the second overload. Here activity holds the sheet state and
     * navController holds a second MutableState.
     */
    public PlaybackSheetLambda(kotlinx.coroutines.CoroutineScope coroutineScope, SheetState sheetState, MutableState state, MutableState secondState) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.activity = sheetState;
        this.state = state;
        this.navController = secondState;
    }

    public PlaybackSheetLambda(loli.ball.easyplayer2.ControlViewModel easyPlayerProvider, Activity activity, NavHostController navController, MutableState state) {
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
                    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
                    SheetState sheetState = (SheetState) this.activity;
                    MutableState secondState = (MutableState) this.navController;
                    return BoundMediaV2Kt.onSheetAction(coroutineScope, sheetState, state, secondState);
                }
            // Only the second constructor reaches this branch, so the casts to ControlViewModel, Activity and NavHostController
            // always match.
            default:
                PlaybackDetailContentSlot.Companion.openDanmakuSourceSettings((loli.ball.easyplayer2.ControlViewModel) this.scope, (Activity) this.activity, (NavHostController) this.navController, state);
                return kotlin.Unit.INSTANCE;
        }
    }
}
