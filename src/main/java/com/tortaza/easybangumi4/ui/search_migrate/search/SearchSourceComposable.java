/*
 * A two-argument Compose callback that receives a composer and an Integer change mask. It forwards
 * them, with its three stored ints, to one of five restart functions across the search, source
 * manager and story screens, chosen by type.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search;

import com.tortaza.easybangumi4.ui.source_manage.SourceManagerKt;
import com.tortaza.easybangumi4.ui.story.StoryKt;
import com.tortaza.easybangumi4.v2.ui.source.SourceManagerV2Kt;
import com.tortaza.easybangumi4.v2.ui.story.StoryV2Kt;

import yb.p;

public final class SearchSourceComposable implements p {
    public final int index;
    public final int label;
    public final int topBarState;
    public final int type;

    public SearchSourceComposable(int label, int index, int topBarState, int type) {
        this.type = type;
        this.label = label;
        this.index = index;
        this.topBarState = topBarState;
    }

    @Override // yb.p
    public final Object invoke(Object composerArg, Object changedArg) {
        int type = this.type;
        // composerArg must be an i_2 and changedArg an Integer, or the casts throw; a null
        // changedArg fails on intValue.
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // Types 0 to 3 each have their own target; 4 and any other value, including negatives, go
        // to storyV2Restart.
        switch (type) {
            case 0:
                return SearchKt.searchSourceRestart(this.label, this.index, this.topBarState, composer, changed);
            case 1:
                return SourceManagerKt.sourceManagerRestart(this.label, this.index, this.topBarState, composer, changed);
            case 2:
                return StoryKt.storyRestart(this.label, this.index, this.topBarState, composer, changed);
            case 3:
                return SourceManagerV2Kt.sourceManagerV2Restart(this.label, this.index, this.topBarState, composer, changed);
            default:
                return StoryV2Kt.storyV2Restart(this.label, this.index, this.topBarState, composer, changed);
        }
    }
}
