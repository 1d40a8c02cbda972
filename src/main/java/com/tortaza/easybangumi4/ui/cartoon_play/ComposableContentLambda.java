/*
 * A two-argument Compose callback that receives a composer and a changed-flags integer and
 * re-invokes one of three restart functions with the values captured at construction. Kinds 0 and
 * 1 forward a modifier and a List to DanmakuComponentsKt; kind 2 forwards a CartoonStoryItem and a
 * second yb.l_2 to LocalKt.storyItemRestart. The two Object fields are reused across kinds, so
 * their runtime type follows kind.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem;
import com.tortaza.easybangumi4.ui.story.local.LocalKt;

import java.util.List;

public final class ComposableContentLambda implements yb.p {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final boolean flagFirst;
    /**
     * Holds the List for kinds 0 and 1, or a second yb.l_2 for kind 2.
     */
    public final Object listOrCallback;
    /**
     * Holds the modifier for kinds 0 and 1, or the CartoonStoryItem for kind 2.
     */
    public final Object modifierOrStory;
    public final boolean flagSecond;
    public final yb.l_2 callback;
    public final int paramA;
    public final int paramB;

    /**
     * Always builds kind 2; the story goes into modifierOrStory and the second yb.l_2 into
     * listOrCallback.
     */
    public ComposableContentLambda(CartoonStoryItem story, boolean flagFirst, boolean flagSecond, yb.l_2 callback, yb.l_2 listOrCallback, int paramA, int paramB) {
        this.kind = 2;
        this.modifierOrStory = story;
        this.flagFirst = flagFirst;
        this.flagSecond = flagSecond;
        this.callback = callback;
        this.listOrCallback = listOrCallback;
        this.paramA = paramA;
        this.paramB = paramB;
    }

    /**
     * Used for kinds 0 and 1; passing 2 here would store a modifier where the kind 2 branch casts
     * to CartoonStoryItem, and that cast would fail.
     */
    public ComposableContentLambda(androidx.compose.ui.q_2 modifier, List list, boolean flagFirst, boolean flagSecond, yb.l_2 callback, int paramA, int paramB, int kind) {
        this.kind = kind;
        this.modifierOrStory = modifier;
        this.listOrCallback = list;
        this.flagFirst = flagFirst;
        this.flagSecond = flagSecond;
        this.callback = callback;
        this.paramA = paramA;
        this.paramB = paramB;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: { final androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2)this.modifierOrStory;
                final List list = (List)this.listOrCallback;
                final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                // Unboxes the Integer argument; a null p1 throws NullPointerException.
                final int changed = (Integer)p1;
                return DanmakuComponentsKt.listContentRestart(modifier, list, flagFirst, flagSecond, callback, paramA, paramB, composer, changed); }
            case 1: { final androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2)this.modifierOrStory;
                final List list = (List)this.listOrCallback;
                final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                final int changed = (Integer)p1;
                return DanmakuComponentsKt.listPanelRestart(modifier, list, flagFirst, flagSecond, callback, paramA, paramB, composer, changed); }
            default: { final CartoonStoryItem story = (CartoonStoryItem)this.modifierOrStory;
                final yb.l_2 listOrCallback = (yb.l_2)this.listOrCallback;
                final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                final int changed = (Integer)p1;
                // In kind 2, callback is passed before listOrCallback, so the two yb.l_2 values
                // reach storyItemRestart in that order.
                return LocalKt.storyItemRestart(story, flagFirst, flagSecond, callback, listOrCallback, paramA, paramB, composer, changed); }
        }
    }
}
