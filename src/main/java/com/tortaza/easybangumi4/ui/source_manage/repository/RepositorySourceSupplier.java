/*
 * Returns prebuilt content on request: caseIndex 0 yields the repository source singleton content
 * and any other value the empty-state content, with nothing else captured.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository;

import yb.a_2;

public final class RepositorySourceSupplier implements a_2 {

    public final int caseIndex;

    public RepositorySourceSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ComposableSingletons$RepositorySourceKt$4.getContent();
            default:
                return RepositorySourceKt.getEmptyContent();
        }
    }
}
