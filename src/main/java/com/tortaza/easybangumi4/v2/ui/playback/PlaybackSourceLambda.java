/*
 * Two-argument callback that captures three untyped slots, a Function0 action and an index. On
 * invoke it casts the slots by kind and calls a recompose function with the Composer and the
 * unboxed change flags. Kind 0 calls BoundMediaV2Kt.recomposeEpisodeBinding and any other kind
 * calls PlaybackDetailV2Kt.recomposeIconRow; in both calls, action and index follow the three
 * slots.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.ui.graphics.vector.ImageVector;

import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem;
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding;

/**
 * Three untyped slots plus an action. Kind 0 reads them as PlaybackSourceTarget, CartoonStoryItem
 * and CartoonEpisodeBinding; any other kind reads them as a title String, a details String and an
 * ImageVector.
 */
public final class PlaybackSourceLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final kotlin.jvm.functions.Function0 action;
    public final int index;

    /**
     * No type check happens here, so a mismatch between the slots and kind surfaces only at
     * invoke, as ClassCastException.
     */
    public PlaybackSourceLambda(Object first, Object second, Object third, kotlin.jvm.functions.Function0 action, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                {
                    PlaybackSourceTarget target = (PlaybackSourceTarget) this.first;
                    CartoonStoryItem storyItem = (CartoonStoryItem) this.second;
                    CartoonEpisodeBinding binding = (CartoonEpisodeBinding) this.third;
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    // obj2 must be a non-null Integer, or unboxing throws NullPointerException.
                    int $changed = ((Integer) obj2).intValue();
                    return BoundMediaV2Kt.recomposeEpisodeBinding(target, storyItem, binding, action, index, it, $changed);
                }
            default:
                {
                    // A null title or details String passes the cast unchanged and reaches
                    // recomposeIconRow as null.
                    String title = (String) this.first;
                    String details = (String) this.second;
                    ImageVector vector = (ImageVector) this.third;
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    int $changed = ((Integer) obj2).intValue();
                    return PlaybackDetailV2Kt.recomposeIconRow(title, details, vector, action, index, it, $changed);
                }
        }
    }
}
