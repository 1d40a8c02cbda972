/*
 * Returns InstalledSourcesV2Kt content on every invoke, and it holds no state, so every instance
 * behaves the same.
 */
package com.tortaza.easybangumi4.ui.source_manage.source;

import com.tortaza.easybangumi4.v2.ui.source.InstalledSourcesV2Kt;

import kotlin.jvm.functions.Function0;

public final class SourceEmptyContentProvider implements Function0<Object> {

    @Override
    public final Object invoke() {
        return InstalledSourcesV2Kt.getContent();
    }
}
