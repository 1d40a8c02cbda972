/*
 * Adapts two per-id SourceModule providers to a two-argument Kotlin function taking an inject
 * scope and a string id, with the module captured at construction.
 */
package com.tortaza.easybangumi4.plugin.source;

import com.tortaza.inject.api.InjectScope;

import kotlin.jvm.functions.Function2;

public final class SourceModuleScopedAction implements Function2<Object, Object, Object> {
    public final int kind;
    public final SourceModule module;

    public SourceModuleScopedAction(SourceModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object invoke(Object source, Object source2) {
        int kind = this.kind;
        InjectScope scope = (InjectScope) source;
        String id = (String) source2;
        // Both casts run before the switch, so a wrong argument type fails for every kind; kind 0
        // calls provideSourceById, every other kind providePreferenceById.
        switch (kind) {
            case 0:
                return SourceModule.provideSourceById(this.module, scope, id);
            default:
                return SourceModule.providePreferenceById(this.module, scope, id);
        }
    }
}
