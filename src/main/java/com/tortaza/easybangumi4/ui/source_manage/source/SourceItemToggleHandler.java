/*
 * Receives a Boolean from a toggle and forwards it, with the captured two-argument callback and
 * ConfigSource, to onEnableChange for caseIndex 0 or to onCheckedChange otherwise.
 */
package com.tortaza.easybangumi4.ui.source_manage.source;

import com.tortaza.easybangumi4.v2.ui.source.InstalledSourcesV2Kt;

import com.tortaza.easybangumi4.plugin.source.ConfigSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SourceItemToggleHandler implements Function1<Object, Object> {

    public final int caseIndex;
    public final Function2 callback;
    public final ConfigSource source;

    public SourceItemToggleHandler(Function2 callback, ConfigSource configSource, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.source = configSource;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxed before the switch, so a null or non-Boolean argument throws in both branches
        // before either handler runs.
        boolean z = ((Boolean) obj).booleanValue();
        switch (this.caseIndex) {
            case 0:
                return InstalledSourcesV2Kt.onEnableChange(this.callback, this.source, z);
            default:
                return InstalledSourcesV2Kt.onCheckedChange(this.callback, this.source, z);
        }
    }
}
