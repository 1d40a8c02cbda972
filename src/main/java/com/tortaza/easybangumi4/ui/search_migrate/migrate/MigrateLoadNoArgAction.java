/*
 * Forwards a no-argument invoke to MigrateKt.onLoad and returns its result.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import yb.a_2;

public final class MigrateLoadNoArgAction implements a_2 {
    @Override
    public final Object invoke() {
        return MigrateKt.onLoad();
    }
}
