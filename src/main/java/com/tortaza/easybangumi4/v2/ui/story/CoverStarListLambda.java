/*
 * Defers a star or unstar action over a list until invoked. The constructor captures the cover
 * star model, the list and the local model, and invoke passes all three, in that order, to
 * StoryV2Kt.starSelection when kind is 0 or to StoryV2Kt.unstarSelection for any other kind.
 */
package com.tortaza.easybangumi4.v2.ui.story;

import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;
import com.tortaza.easybangumi4.ui.story.local.LocalViewModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Lambda over a list of items and the cover star model; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class CoverStarListLambda implements Function0<Object> {
    /**
     * Any value other than 0, negative values included, falls to the unstar branch.
     */
    public final int kind;
    public final CoverStarViewModel coverStarModel;
    public final ArrayList list;
    public final LocalViewModel localModel;

    public CoverStarListLambda(CoverStarViewModel coverStarModel, ArrayList list, LocalViewModel value, int kind) {
        this.kind = kind;
        this.coverStarModel = coverStarModel;
        this.list = list;
        this.localModel = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StoryV2Kt.starSelection(this.coverStarModel, this.list, this.localModel);
            default:
                return StoryV2Kt.unstarSelection(this.coverStarModel, this.list, this.localModel);
        }
    }
}
