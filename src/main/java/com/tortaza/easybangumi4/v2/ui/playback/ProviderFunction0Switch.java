/*
 * Supplies initial values without capturing anything. invoke returns the result of one of eleven
 * factory functions for bound-media or playback-detail state, chosen by kind.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import kotlin.jvm.functions.Function0;

// Merged lambda without captures: kind selects which initializer runs.
public final class ProviderFunction0Switch implements Function0<Object> {
    public final int kind;

    @Override
    public final Object invoke() {
        // Nothing is cached here, so each call reruns the chosen factory. Kind 10 and any
        // unmatched value produce the speed state.
        switch (kind) {
            case 0:
                return BoundMediaViewModel.createDefaultState();
            case 1:
                return BoundMediaViewModel.createEmptyState();
            case 2:
                return PlaybackDetailV2Kt.initialSheetState();
            case 3:
                return PlaybackDetailV2Kt.initialDialogState();
            case 4:
                return PlaybackDetailV2Kt.initialSelectionState();
            case 5:
                return PlaybackDetailV2Kt.initialKeywordState();
            case 6:
                return PlaybackDetailV2Kt.initialExpandState();
            case 7:
                return PlaybackDetailV2Kt.initialSortState();
            case 8:
                return PlaybackDetailV2Kt.initialDownloadState();
            case 9:
                return PlaybackDetailV2Kt.initialSectionState();
            default:
                return PlaybackDetailV2Kt.initialSpeedState();
        }
    }


    public ProviderFunction0Switch(int i) {
        this.kind = i;
    }
}
