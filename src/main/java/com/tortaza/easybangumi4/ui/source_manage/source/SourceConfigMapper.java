/*
 * Turns each ConfigSource into its list key via SourceKt.sourceKey, and an argument of any other
 * type fails the cast.
 */
package com.tortaza.easybangumi4.ui.source_manage.source;

import com.tortaza.easybangumi4.plugin.source.ConfigSource;

import yb.l_2;

public final class SourceConfigMapper implements l_2 {

    @Override
    public final Object invoke(Object p0) {
        return SourceKt.sourceKey((ConfigSource) p0);
    }
}
