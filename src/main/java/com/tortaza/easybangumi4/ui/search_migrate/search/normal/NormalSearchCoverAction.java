/*
 * Packs a deferred zero-argument call over two captured values whose types depend on kind. Kinds 0
 * and 1 pass a Function1 and a CartoonCover to clickCover or longClickCover. Any other kind passes
 * a CoroutineScope and a NormalSearchViewModel to launchSearch.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.normal;

import com.tortaza.easybangumi4.v2.ui.search.NormalSearchPageV1CopyV2Kt;
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NormalSearchCoverAction implements Function0<Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Holds a Function1 for kinds 0 and 1 and a CoroutineScope otherwise. If it holds the wrong
     * one, the cast in invoke fails.
     */
    public final Object callback;
    /**
     * Holds a CartoonCover for kinds 0 and 1 and a NormalSearchViewModel otherwise.
     */
    public final Object cover;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return NormalSearchPageV1CopyV2Kt.clickCover((kotlin.jvm.functions.Function1) callback, (CartoonCover) cover);
            case 1:
                return NormalSearchPageV1CopyV2Kt.longClickCover((kotlin.jvm.functions.Function1) callback, (CartoonCover) cover);
            default:
                return NormalSearchPageV1CopyV2Kt.launchSearch((kotlinx.coroutines.CoroutineScope) callback, (NormalSearchViewModel) cover);
        }
    }

    public NormalSearchCoverAction(Object callback, int kind, Object cover) {
        this.kind = kind;
        this.callback = callback;
        this.cover = cover;
    }
}
