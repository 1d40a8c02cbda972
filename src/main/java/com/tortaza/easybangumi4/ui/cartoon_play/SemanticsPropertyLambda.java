/*
 * A one-argument semantics callback that casts its argument to SemanticsPropertyReceiver and
 * applies the captured enabled flag through one of three functions chosen by kind.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

public final class SemanticsPropertyLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final boolean enabled;

    public SemanticsPropertyLambda(boolean enabled, int kind) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p0) {
        // Kind 0 uses PlayerPlaybackSettingsKt, kind 1 uses the enabled variant in
        // DanmakuComponentsKt, and all other values use the selected variant.
        switch (this.kind) {
            case 0: return PlayerPlaybackSettingsKt.applySemantics(enabled, (androidx.compose.ui.semantics.SemanticsPropertyReceiver) p0);
            case 1: return DanmakuComponentsKt.applyEnabledSemantics(enabled, (androidx.compose.ui.semantics.SemanticsPropertyReceiver) p0);
            default: return DanmakuComponentsKt.applySelectedSemantics(enabled, (androidx.compose.ui.semantics.SemanticsPropertyReceiver) p0);
        }
    }
}
