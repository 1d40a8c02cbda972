/*
 * Defers one of four calls that each take three captured values, which invoke casts to the types
 * the chosen target needs and passes in first, second, third order. Kind 0 goes to
 * FlatLibraryV2Kt.onItemClick, 1 to StoryV2Kt.resumeOrRetry, 2 to deleteLocalSelection, and any
 * other kind to deleteDownloadSelection.
 */
package com.tortaza.easybangumi4.v2.ui.story;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo;
import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem;
import com.tortaza.easybangumi4.ui.story.download.DownloadViewModel;
import com.tortaza.easybangumi4.ui.story.local.LocalViewModel;

import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Lambda with three captured values; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class StoryDispatchLambda implements Function0<Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The selector is the second parameter, between firstRef and secondRef, so call sites must
     * keep it in that position.
     */
    public StoryDispatchLambda(Object firstRef, int selector, Object secondRef, Object thirdRef) {
        this.kind = selector;
        this.first = firstRef;
        this.second = secondRef;
        this.third = thirdRef;
    }

    @Override
    public final Object invoke() {
        // Casts happen only here, so values that do not match the kind fail with
        // ClassCastException when invoked, not when built.
        switch (this.kind) {
            case 0:
                return FlatLibraryV2Kt.onItemClick((FlatLibraryViewModel) this.first, (FlatVideoItem) this.second, (MutableState) this.third);
            case 1:
                return StoryV2Kt.resumeOrRetry((CartoonDownloadInfo) this.first, (DownloadViewModel) this.second, (String) this.third);
            case 2:
                return StoryV2Kt.deleteLocalSelection((LocalViewModel) this.first, (Set) this.second, (MutableState) this.third);
            default:
                return StoryV2Kt.deleteDownloadSelection((DownloadViewModel) this.first, (Set) this.second, (MutableState) this.third);
        }
    }
}
