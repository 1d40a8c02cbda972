/*
 * Tests a SourceBundle against a stored key string and returns the result as a boxed Boolean,
 * using one of two SourceContainerKt matchers.
 */
package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle;

public final class SourceBundlePredicate implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int variant;
    public final String key;

    public SourceBundlePredicate(String key, int variant) {
        this.variant = variant;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        boolean matches;
        int variant = this.variant;
        SourceBundle sourceBundle = (SourceBundle) value;
        String key = this.key;
        // Variant 0 compares through matchesSourceKey and any other value through
        // matchesSourceLabel; the cast to SourceBundle happens before the switch, so a wrong
        // argument type fails for both.
        switch (variant) {
            case 0:
                matches = SourceContainerKt.matchesSourceKey(key, sourceBundle);
                return Boolean.valueOf(matches);
            default:
                matches = SourceContainerKt.matchesSourceLabel(key, sourceBundle);
                return Boolean.valueOf(matches);
        }
    }
}
