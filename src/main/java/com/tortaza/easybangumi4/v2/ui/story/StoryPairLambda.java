/*
 * Defers a call on two captured values. Kind 0 casts them to a FlatVideoItem and a MutableState
 * for FlatLibraryV2Kt.onItemSelect, and any other kind casts them to a DownloadViewModel and a
 * String for StoryV2Kt.retryAsFull.
 */
package com.tortaza.easybangumi4.v2.ui.story;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem;
import com.tortaza.easybangumi4.ui.story.download.DownloadViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Lambda with two captured values; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class StoryPairLambda implements Function0<Object> {
    public final int kind;
    public final Object item;
    public final Object state;

    /**
     * The selector sits between the two captured values in the parameter list.
     */
    public StoryPairLambda(Object firstRef, int selector, Object secondRef) {
        this.kind = selector;
        this.item = firstRef;
        this.state = secondRef;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FlatLibraryV2Kt.onItemSelect((FlatVideoItem) this.item, (MutableState) this.state);
            default:
                return StoryV2Kt.retryAsFull((DownloadViewModel) this.item, (String) this.state);
        }
    }
}
