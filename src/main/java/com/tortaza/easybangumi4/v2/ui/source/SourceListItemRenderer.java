/*
 * Stores the arguments for one of three composable content calls and replays them, with the two
 * values given to invoke, into InstalledSourcesV2Kt.sourceItemContent,
 * LocalLibraryV2Kt.storyItemContent or StoryV2Kt.storyActionContent. Each constructor sets kind to
 * 0, 1 or 2, and invoke casts the shared item and callbackB slots back to the types that
 * constructor accepted. The fields are reused across these shapes, so their names do not tell what
 * a slot holds in a given kind.
 */
package com.tortaza.easybangumi4.v2.ui.source;

import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem;
import com.tortaza.easybangumi4.plugin.source.ConfigSource;
import com.tortaza.easybangumi4.v2.ui.story.LocalLibraryV2Kt;
import com.tortaza.easybangumi4.v2.ui.story.StoryV2Kt;

import yb.l_2;
import yb.p;

public final class SourceListItemRenderer implements p {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object item;
    public final boolean flagA;
    public final boolean flagB;
    public final yb.a_2 callbackA;
    /**
     * Holds an l_2 in kind 0 and a yb.a_2 in kinds 1 and 2. It is stored as ob.b_2 and cast back
     * in invoke.
     */
    public final ob.b_2 callbackB;
    public final int index;

    /**
     * In this constructor callbackB comes before callbackA, unlike the kind 1 constructor.
     */
    public SourceListItemRenderer(ConfigSource item, boolean flagA, boolean flagB, l_2 callbackB, yb.a_2 callbackA, int index) {
        this.kind = 0;
        this.item = item;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callbackB = callbackB;
        this.callbackA = callbackA;
        this.index = index;
    }

    public SourceListItemRenderer(CartoonStoryItem item, boolean flagA, boolean flagB, yb.a_2 callbackA, yb.a_2 callbackB, int index) {
        this.kind = 1;
        this.item = item;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.index = index;
    }

    /**
     * Kind 2 has no data item. Here item holds a third yb.a_2, passed to storyActionContent as the
     * fourth argument, between callbackA and callbackB.
     */
    public SourceListItemRenderer(boolean flagA, boolean flagB, yb.a_2 callbackA, yb.a_2 item, yb.a_2 callbackB, int index) {
        this.kind = 2;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callbackA = callbackA;
        this.item = item;
        this.callbackB = callbackB;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                ConfigSource item = (ConfigSource) this.item;
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                l_2 callbackB = (l_2) this.callbackB;
                yb.a_2 callbackA = this.callbackA;
                return InstalledSourcesV2Kt.sourceItemContent(item, flagA, flagB, callbackB, callbackA, this.index, (androidx.compose.runtime.i_2) obj, (Integer) obj2);
            }
            case 1: {
                CartoonStoryItem item = (CartoonStoryItem) this.item;
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                yb.a_2 callbackA = this.callbackA;
                yb.a_2 callbackB = (yb.a_2) this.callbackB;
                return LocalLibraryV2Kt.storyItemContent(item, flagA, flagB, callbackA, callbackB, this.index, (androidx.compose.runtime.i_2) obj, (Integer) obj2);
            }
            // Among the constructors, only the kind 2 one leads here, since each of them sets kind
            // directly.
            default: {
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                yb.a_2 callbackA = this.callbackA;
                yb.a_2 itemCallback = (yb.a_2) this.item;
                yb.a_2 callbackB = (yb.a_2) this.callbackB;
                return StoryV2Kt.storyActionContent(flagA, flagB, callbackA, itemCallback, callbackB, this.index, (androidx.compose.runtime.i_2) obj, (Integer) obj2);
            }
        }
    }
}
