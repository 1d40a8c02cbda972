/*
 * Stateless one-argument function that, by kind, checks a CartoonInfo with matchesInfo or a
 * CartoonTag with matchesTag, returning whatever CoverStarViewModel gives back.
 */
package com.tortaza.easybangumi4.ui.common.cover_star;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag;

import kotlin.jvm.functions.Function1;

public final class CoverStarMapLambda implements Function1<Object, Object> {

    public final int kind;

    public CoverStarMapLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a CartoonInfo; any other kind expects a CartoonTag, and a mismatch throws
        // on the cast.
        switch (this.kind) {
            case 0:
                return CoverStarViewModel.matchesInfo((CartoonInfo) obj);
            default:
                return CoverStarViewModel.matchesTag((CartoonTag) obj);
        }
    }
}
