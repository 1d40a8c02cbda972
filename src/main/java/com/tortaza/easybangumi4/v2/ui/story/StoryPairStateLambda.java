/*
 * Holds two states and passes them, in constructor order, to StoryV2Kt.toggleSearch for kind 0 or
 * to toggleSelection for any other kind.
 */
package com.tortaza.easybangumi4.v2.ui.story;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/**
 * Lambda capturing two states; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class StoryPairStateLambda implements Function0<Object> {
    public final int kind;
    public final State state;
    public final MutableState otherState;

    /**
     * Both parameters are MutableState, but the first is stored under the read-only State type, so
     * only otherState is typed for writing here.
     */
    public StoryPairStateLambda(MutableState firstState, MutableState secondState, int selector) {
        this.kind = selector;
        this.state = firstState;
        this.otherState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StoryV2Kt.toggleSearch(this.state, this.otherState);
            default:
                return StoryV2Kt.toggleSelection(this.state, this.otherState);
        }
    }
}
