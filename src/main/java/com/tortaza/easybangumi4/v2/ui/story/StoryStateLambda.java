/*
 * Binds one MutableState to one of seven no-argument actions. Kinds 0 to 4 call
 * FlatLibraryV2Kt.onUnboundDismiss, onBoundDismiss, closeState, openState and toggleState, and
 * kind 5 calls StoryV2Kt.dismissLocalDialog. Any other kind, negative values included, calls
 * dismissDownloadDialog.
 */
package com.tortaza.easybangumi4.v2.ui.story;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Lambda capturing one state; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class StoryStateLambda implements Function0<Object> {
    public final int kind;
    public final MutableState state;

    public StoryStateLambda(MutableState value, int selector) {
        this.kind = selector;
        this.state = value;
    }

    @Override
    public final Object invoke() {
        // Every branch receives the same state, so one typed field serves all kinds and no cast is
        // needed.
        switch (this.kind) {
            case 0:
                return FlatLibraryV2Kt.onUnboundDismiss(this.state);
            case 1:
                return FlatLibraryV2Kt.onBoundDismiss(this.state);
            case 2:
                return FlatLibraryV2Kt.closeState(this.state);
            case 3:
                return FlatLibraryV2Kt.openState(this.state);
            case 4:
                return FlatLibraryV2Kt.toggleState(this.state);
            case 5:
                return StoryV2Kt.dismissLocalDialog(this.state);
            default:
                return StoryV2Kt.dismissDownloadDialog(this.state);
        }
    }
}
