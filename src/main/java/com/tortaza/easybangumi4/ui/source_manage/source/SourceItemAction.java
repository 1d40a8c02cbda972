/*
 * Defers a click on one ConfigSource, handing the stored one-argument callback and source to
 * onItemClick for caseIndex 0 or to onSourceClick for any other value.
 */
package com.tortaza.easybangumi4.ui.source_manage.source;

import com.tortaza.easybangumi4.v2.ui.source.InstalledSourcesV2Kt;

import com.tortaza.easybangumi4.plugin.source.ConfigSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SourceItemAction implements Function0<Object> {

    public final int caseIndex;
    public final Function1 callback;
    /**
     * Set once at construction, so each instance is tied to a single source item.
     */
    public final ConfigSource source;

    public SourceItemAction(Function1 callback, ConfigSource configSource, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.source = configSource;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return InstalledSourcesV2Kt.onItemClick(this.callback, this.source);
            default:
                return InstalledSourcesV2Kt.onSourceClick(this.callback, this.source);
        }
    }
}
