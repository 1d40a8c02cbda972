/*
 * Binds a receiver and a Serializable extra so that a single later argument can complete one of
 * two cover-star calls, picked by kind.
 */
package com.tortaza.easybangumi4.ui.common.cover_star;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.common.MoeDialogData;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoverStarCallback implements Function1<Object, Object> {

    public final int kind;

    public final Serializable extra;

    public final Object receiver;

    public CoverStarCallback(Object obj, Serializable obj2, int kind) {
        this.kind = kind;
        this.receiver = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object convert) {
        // Kind 0 reads receiver as CoverStarViewModel, extra as String and the argument as
        // MoeDialogData. Other kinds read receiver as Function2, extra as CartoonCover and the
        // argument as a List for forwardCoverList.
        switch (this.kind) {
            case 0:
                return CoverStarViewModel.onDialogData((CoverStarViewModel) this.receiver, (String) this.extra, (MoeDialogData) convert);
            default:
                return CoverStarKt.forwardCoverList((Function2) this.receiver, (CartoonCover) (Object) this.extra, (List) convert);
        }
    }
}
