/*
 * Captures the arguments of a source container composable call and replays them through
 * SourceContainerKt when invoked with a composer and flag word.
 */
package com.tortaza.easybangumi4.ui.common;

public final class SourceContainerComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int variant;
    public final String key;
    public final androidx.compose.ui.q_2 modifier;
    public final long value;
    /**
     * A five-argument function passed along unchanged to either helper.
     */
    public final kotlin.jvm.functions.Function5 content;
    public final int changed;
    public final int defaults;

    public SourceContainerComposable(String key, androidx.compose.ui.q_2 modifier, long value, kotlin.jvm.functions.Function5 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.key = key;
        this.modifier = modifier;
        this.value = value;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The composer and flags are cast before the switch, so both variants receive them
        // identically; only the target helper differs.
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
        int flags = (Integer) flagsArg;
        switch (this.variant) {
            // Variant 0 calls recomposeSourceContainer and every other value calls
            // recomposeSourceContainerBody, each with the same captured values.
            case 0:
                return SourceContainerKt.recomposeSourceContainer(this.key, this.modifier, this.value, this.content, this.changed, this.defaults, composer, flags);
            default:
                return SourceContainerKt.recomposeSourceContainerBody(this.key, this.modifier, this.value, this.content, this.changed, this.defaults, composer, flags);
        }
    }
}
