/*
 * Turns one of five Compose restart helpers into a two-argument Kotlin function. The kind fixed at
 * construction picks the helper, which gets the captured content and flags plus the Composer and
 * changed value given at invoke time.
 */
package com.tortaza.easybangumi4.plugin.source;

import androidx.compose.runtime.Composer;

import com.tortaza.easybangumi4.theme.EasyThemeKt;
import com.tortaza.easybangumi4.utils.ComposeUtilsKt;
import com.tortaza.easybangumi4.v2.navigation.V2NavGraphKt;
import com.tortaza.easybangumi4.v2.theme.V2ThemeKt;

import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2<Object, Object, Object> {
    public final int kind;
    public final Function2 content;
    public final int flags;

    public ComposableWrapper(Function2 content, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object source, Object source2) {
        int kind = this.kind;
        Composer composer = (Composer) source;
        // Unboxes the second argument, so a null there throws NullPointerException before any
        // helper runs.
        int changed = (Integer) source2;
        switch (kind) {
            case 0:
                return SourcesHostKt.sourcesHostRestart(this.content, this.flags, composer, changed);
            case 1:
                return EasyThemeKt.easyThemeRestart(this.content, this.flags, composer, changed);
            case 2:
                return ComposeUtilsKt.composeUtilsRestart(this.content, this.flags, composer, changed);
            case 3:
                return V2NavGraphKt.v2NavGraphRestart(this.content, this.flags, composer, changed);
            // Kind 4 and any value outside 0 to 3 use the V2 theme helper.
            default:
                return V2ThemeKt.v2ThemeRestart(this.content, this.flags, composer, changed);
        }
    }
}
