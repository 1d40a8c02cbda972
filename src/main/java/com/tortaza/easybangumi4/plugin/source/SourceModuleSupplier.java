/*
 * Wraps the JS source loader and extension loader providers as a no-argument Kotlin function, with
 * the kind chosen at construction deciding which one receives the captured module.
 */
package com.tortaza.easybangumi4.plugin.source;

import kotlin.jvm.functions.Function0;

public final class SourceModuleSupplier implements Function0<Object> {
    public final int kind;
    public final SourceModule module;

    public SourceModuleSupplier(SourceModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SourceModule.provideJsSourceLoader(this.module);
            // Any kind but 0 picks the extension loader.
            default:
                return SourceModule.provideExtensionLoader(this.module);
        }
    }
}
