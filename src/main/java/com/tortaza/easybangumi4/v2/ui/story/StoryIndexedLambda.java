/*
 * Maps a list element to the key returned by one of four key functions chosen by kind. Kind 0
 * handles episode bindings, 1 download infos, 2 flat video items, and any other kind story items.
 */
package com.tortaza.easybangumi4.v2.ui.story;

import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo;
import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem;
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding;
import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem;

import kotlin.jvm.functions.Function1;

/**
 * One-argument lambda without captured values; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class StoryIndexedLambda implements Function1<Object, Object> {
    public final int kind;

    public StoryIndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object lambdaArg) {
        // The argument must match the kind's element type; for example, a FlatVideoItem passed
        // with kind 0 throws ClassCastException.
        switch (this.kind) {
            case 0:
                return FlatLibraryV2Kt.episodeKey((CartoonEpisodeBinding) lambdaArg);
            case 1:
                return DownloadTasksV2Kt.downloadInfoKey((CartoonDownloadInfo) lambdaArg);
            case 2:
                return FlatLibraryV2Kt.flatVideoItemKey((FlatVideoItem) lambdaArg);
            default:
                return LocalLibraryV2Kt.storyItemKey((CartoonStoryItem) lambdaArg);
        }
    }
}
