/*
 * Defers building the source loader or source installer behind a no-argument Kotlin function,
 * passing the module and inject scope captured at construction to the chosen SourceModule
 * provider.
 */
package com.tortaza.easybangumi4.plugin.source;

import com.tortaza.inject.api.InjectScope;

import kotlin.jvm.functions.Function0;

public final class SourceModuleAction implements Function0<Object> {
    public final int kind;
    public final SourceModule module;
    public final InjectScope scope;

    public SourceModuleAction(SourceModule module, InjectScope scope, int kind) {
        this.kind = kind;
        this.module = module;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SourceModule.provideSourceLoader(this.module, this.scope);
            // Any kind other than 0 builds the installer.
            default:
                return SourceModule.provideSourceInstaller(this.module, this.scope);
        }
    }
}
