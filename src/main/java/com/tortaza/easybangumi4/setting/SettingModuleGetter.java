/*
 * Defers one of three SettingModule providers until invoke, using the captured module. Kind 0
 * calls provideFirst, 1 calls provideSecond, and any other value, negatives included, calls
 * provideThird; the provider's result is returned uncast.
 */
package com.tortaza.easybangumi4.setting;

// No-argument lambda that produces one of SettingModule's values, selected by kind.
public final class SettingModuleGetter implements kotlin.jvm.functions.Function0<Object> {
    public final SettingModule module;
    public final int kind;

    public SettingModuleGetter(SettingModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> SettingModule.provideFirst(module);
            case 1 -> SettingModule.provideSecond(module);
            default -> SettingModule.provideThird(module);
        };
    }
}
