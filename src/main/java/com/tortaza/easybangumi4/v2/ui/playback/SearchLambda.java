/*
 * Holds two untyped captures and, per kind, runs one of three actions: navigating to search with
 * the detail state, handling a long press on the cover within a coroutine scope, or selecting a
 * play line into a MutableState.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;

// Merged lambda: kind selects which body runs; the captured values are cast per kind.
public final class SearchLambda implements Function0<Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    @Override
    public final Object invoke() {
        // The casts depend on kind: kind 1 needs a CoroutineScope first and a CartoonInfo second,
        // and any kind other than 0 or 1 treats first as a PlayLineWrapper.
        switch (kind) {
            case 0:
                return PlaybackDetailV2Kt.onNavigateToSearch((NavHostController) first, (DetailedViewModel.DetailState) second);
            case 1:
                return PlaybackDetailV2Kt.onCoverLongPress((CoroutineScope) first, (CartoonInfo) second);
            default:
                return PlaybackDetailV2Kt.onPlayLineSelect((PlayLineWrapper) first, (MutableState) second);
        }
    }


    public SearchLambda(Object firstValue, int i, Object secondValue) {
        this.kind = i;
        this.first = firstValue;
        this.second = secondValue;
    }
}
