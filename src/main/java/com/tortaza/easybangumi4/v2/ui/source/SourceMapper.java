/*
 * Turns a list element into a key or URL with no captured state. Kind picks which of four element
 * types is expected and which helper computes the result.
 */
package com.tortaza.easybangumi4.v2.ui.source;

import com.tortaza.easybangumi4.plugin.source.ConfigSource;
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryEntry;
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryInfo;

import kotlin.jvm.functions.Function1;

public final class SourceMapper implements Function1<Object, Object> {
    // Selects which lambda body this instance runs.
    public final int kind;

    public SourceMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RepositorySourcesV2Kt.repositoryUrl((RepositoryInfo) obj);
            case 1:
                return InstalledSourcesV2Kt.sourceKey((ConfigSource) obj);
            case 2:
                return RepositorySourcesV2Kt.entryKey((RepositoryEntry) obj);
            // Kind 3 and any unmatched kind expect an Integer, which is passed to pageKey.
            default:
                return SourceManagerV2Kt.pageKey((Integer) obj);
        }
    }
}
