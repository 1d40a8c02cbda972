/*
 * Holds no captured state, only a kind, and maps its argument through one of three static
 * functions: a CartoonTag for kind 0, or a CartoonInfo for the star update (kind 1) or the info
 * mapping (any other kind).
 */
package com.tortaza.easybangumi4.ui.cartoon_play.view_model;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag;

import kotlin.jvm.functions.Function1;

public final class DetailedCallback implements Function1<Object, Object> {
    public final int kind;

    public DetailedCallback(int i2) {
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DetailedViewModel.mapTag((CartoonTag) obj);
            case 1:
                return DetailedViewModel.updateStar((CartoonInfo) obj);
            default:
                return DetailedViewModel.mapInfo((CartoonInfo) obj);
        }
    }
}
