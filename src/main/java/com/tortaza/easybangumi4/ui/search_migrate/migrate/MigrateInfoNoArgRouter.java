/*
 * Pairs a Function1 action with one CartoonInfo and, on a no-argument invoke, hands both to the
 * MigrateV2Kt click, long-click or generic action function picked by the selector.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import com.tortaza.easybangumi4.v2.ui.migrate.MigrateV2Kt;
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MigrateInfoNoArgRouter implements Function0<Object> {
    public final int selector;
    public final kotlin.jvm.functions.Function1 action;
    public final CartoonInfo info;

    public MigrateInfoNoArgRouter(kotlin.jvm.functions.Function1 action, CartoonInfo cartoonInfo, int selector) {
        this.selector = selector;
        this.action = action;
        this.info = cartoonInfo;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls onCartoonClick and 1 calls onCartoonLongClick, while every other value,
        // such as 2, reaches onCartoonAction.
        switch (this.selector) {
            case 0:
                return MigrateV2Kt.onCartoonClick(this.action, this.info);
            case 1:
                return MigrateV2Kt.onCartoonLongClick(this.action, this.info);
            default:
                return MigrateV2Kt.onCartoonAction(this.action, this.info);
        }
    }
}
