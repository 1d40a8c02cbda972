/*
 * Captures either a source container content call (first constructor, variant 0) or a local
 * library item call (second constructor, variant 1) and repeats it through invoke with a composer
 * and flag word supplied by the caller. Both variants share the value, changed and defaults
 * fields, while first and second hold different types per variant.
 */
package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.v2.ui.story.LocalLibraryV2Kt;

public final class SourceContainerContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int variant;
    /**
     * Holds the modifier in variant 0 and firstText in variant 1.
     */
    public final Object first;
    public final long value;
    /**
     * Holds the content function in variant 0 and secondText in variant 1.
     */
    public final Object second;
    public final int changed;
    public final int defaults;

    public SourceContainerContent(androidx.compose.ui.q_2 modifier, long value, kotlin.jvm.functions.Function3 content, int changed, int defaults) {
        this.variant = 0;
        this.first = modifier;
        this.value = value;
        this.second = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public SourceContainerContent(String firstText, String secondText, long value, int changed, int defaults) {
        this.variant = 1;
        this.first = firstText;
        this.second = secondText;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Only the constructors set variant, and only to 0 or 1, so default is always the
        // LocalLibraryV2Kt.recomposeLocalLibraryItem path with two Strings in the slots.
        switch (variant) {
            case 0: {
                androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.first;
                kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) this.second;
                androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
                int flags = (Integer) flagsArg;
                return SourceContainerKt.recomposeContainerContent(modifier, value, content, changed, defaults, composer, flags);
            }
            default: {
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
                int flags = (Integer) flagsArg;
                return LocalLibraryV2Kt.recomposeLocalLibraryItem(firstText, secondText, value, changed, defaults, composer, flags);
            }
        }
    }
}
