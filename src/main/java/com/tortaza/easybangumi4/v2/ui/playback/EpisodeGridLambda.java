package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.animation.AnimatedContentTransitionScope;

import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem;
import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem;

/**
 * Captures nothing but kind, and the expected argument type depends on it. Kind 0 expects a LazyGridItemSpanScope
 * for itemSpan, 1 a FlatVideoItem, 2 a CartoonStoryItem, and anything else an AnimatedContentTransitionScope for
 * contentTransform.
 */
public final class EpisodeGridLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;

    public EpisodeGridLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                return PlaybackDetailV2Kt.itemSpan((androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope) obj);
            case 1:
                return BoundMediaV2Kt.mapFlatVideoItem((FlatVideoItem) obj);
            case 2:
                return BoundMediaV2Kt.mapStoryItem((CartoonStoryItem) obj);
            default:
                return PlaybackDetailV2Kt.contentTransform((AnimatedContentTransitionScope) obj);
        }
    }
}
