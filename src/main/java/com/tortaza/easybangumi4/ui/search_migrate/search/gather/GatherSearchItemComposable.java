/*
 * A two-argument Compose callback with nine stored values. For each type, it casts three
 * Object-typed fields to the shapes its target needs. It then forwards everything, with the
 * composer and Integer change mask, to migrateSourceItemRestart for type 0 or
 * normalSearchItemRestart otherwise. Both targets take the arguments in the same positional order.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.gather;

import androidx.compose.runtime.i_2;
import androidx.compose.ui.q_2;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;
import com.tortaza.easybangumi4.ui.search_migrate.search.normal.NormalSearchKt;

import yb.l_2;
import yb.p;

public final class GatherSearchItemComposable implements p {
    public final l_2 content;
    public final boolean coverStar;
    public final Object enabled;
    public final boolean enabledByNav;
    public final Object findStarStatus;
    public final ob.b_2 modifier;
    public final int onNavToPlay;
    public final int changedFlags;
    public final int type;

    /**
     * type comes last here but is never passed on; the other eight values reach the target in
     * constructor order.
     */
    public GatherSearchItemComposable(Object enabled, Object findStarStatus, boolean coverStar, boolean enabledByNav, l_2 content, ob.b_2 modifier, int onNavToPlay, int changedFlags, int type) {
        this.type = type;
        this.enabled = enabled;
        this.findStarStatus = findStarStatus;
        this.coverStar = coverStar;
        this.enabledByNav = enabledByNav;
        this.content = content;
        this.modifier = modifier;
        this.onNavToPlay = onNavToPlay;
        this.changedFlags = changedFlags;
    }

    @Override // yb.p
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0:
                // For type 0, enabled holds a GatherSearchViewModel.GatherSearchItem,
                // findStarStatus a CoverStarViewModel and modifier a p; any other runtime type
                // throws ClassCastException here.
                GatherSearchViewModel.GatherSearchItem gatherSearchItem = (GatherSearchViewModel.GatherSearchItem) this.enabled;
                CoverStarViewModel coverStarModel = (CoverStarViewModel) this.findStarStatus;
                p itemAction = (p) this.modifier;
                i_2 gatherComposer = (i_2) composerArg;
                int gatherChanged = ((Integer) changedArg).intValue();
                return GatherSearchKt.migrateSourceItemRestart(gatherSearchItem, coverStarModel, this.coverStar, this.enabledByNav, this.content, itemAction, this.onNavToPlay, this.changedFlags, gatherComposer, gatherChanged);
            default:
                // Otherwise the same three fields are read as a q_2, a CartoonCover and an l_2, so
                // the caller must fill them to match the type it sets.
                q_2 itemModifier = (q_2) this.enabled;
                CartoonCover cartoonCover = (CartoonCover) this.findStarStatus;
                l_2 coverAction = (l_2) this.modifier;
                i_2 normalComposer = (i_2) composerArg;
                int normalChanged = ((Integer) changedArg).intValue();
                return NormalSearchKt.normalSearchItemRestart(itemModifier, cartoonCover, this.coverStar, this.enabledByNav, this.content, coverAction, this.onNavToPlay, this.changedFlags, normalComposer, normalChanged);
        }
    }
}
