/*
 * Two-argument callback that holds one untyped target and an index. On invoke it casts the target
 * according to kind and calls the matching recompose function with the Composer and the unboxed
 * change flags. Kinds 0 to 3 call BoundMediaV2Kt, while kind 4 and the default call
 * PlaybackDetailV2Kt. The cast runs on each invoke, so a target of the wrong type for its kind
 * fails only then, with ClassCastException.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem;

/**
 * A single target slot is shared by six bodies. Kind 0 expects a PlaybackSourcePage, 1 a
 * PlaybackSourceTarget, 2 a CartoonStoryItem, 3 a String id, 4 a kotlin.jvm.functions.Function2 content callback, and any
 * other kind a CartoonInfo.
 */
public final class BoundMediaLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    /**
     * Typed as Object because its real type depends on kind; the constructor accepts any value.
     */
    public final Object target;
    public final int index;

    /**
     * Nothing here ties target to kind, so a caller must pair them to match the branch that kind
     * selects.
     */
    public BoundMediaLambda(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                {
                    // Example: kind 0 with a PlaybackSourcePage target and index 2 calls
                    // recomposeSourcePage(page, 2, composer, flags).
                    PlaybackSourcePage page = (PlaybackSourcePage) this.target;
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    // Each branch unboxes obj2 the same way, so a null second argument throws
                    // NullPointerException whatever the kind.
                    int $changed = ((Integer) obj2).intValue();
                    return BoundMediaV2Kt.recomposeSourcePage(page, index, it, $changed);
                }
            case 1:
                {
                    PlaybackSourceTarget sourceTarget = (PlaybackSourceTarget) this.target;
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    int $changed = ((Integer) obj2).intValue();
                    return BoundMediaV2Kt.recomposeSourceTarget(sourceTarget, index, it, $changed);
                }
            case 2:
                {
                    CartoonStoryItem item = (CartoonStoryItem) this.target;
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    int $changed = ((Integer) obj2).intValue();
                    return BoundMediaV2Kt.recomposeStoryItem(item, index, it, $changed);
                }
            case 3:
                {
                    // A null target passes this cast, since casting null never fails in Java, and
                    // reaches recomposeLabel as null.
                    String id = (String) this.target;
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    int $changed = ((Integer) obj2).intValue();
                    return BoundMediaV2Kt.recomposeLabel(id, index, it, $changed);
                }
            case 4:
                {
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.target;
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    int $changed = ((Integer) obj2).intValue();
                    return PlaybackDetailV2Kt.recomposeContent(content, index, it, $changed);
                }
            // Kind 5 and every other value, negatives included, fall here and need a CartoonInfo
            // target.
            default:
                {
                    CartoonInfo cartoonInfo = (CartoonInfo) this.target;
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    int $changed = ((Integer) obj2).intValue();
                    return PlaybackDetailV2Kt.recomposeCartoonInfo(cartoonInfo, index, it, $changed);
                }
        }
    }
}
