package com.tortaza.easybangumi4.cartoon;

import kotlin.jvm.functions.Function0;

/**
 * A deferred getter over one CartoonModule. Variant 0 (the database) and any other value (the
 * local library) call different providers, and run only when invoke does.
 */
public final class CartoonModuleGetter implements Function0<Object> {

    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final CartoonModule module;

    public CartoonModuleGetter(CartoonModule module, int variant) {
        this.variant = variant;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return CartoonModule.provideCartoonDatabase(this.module);
            default:
                return CartoonModule.provideCartoonLocalController(this.module);
        }
    }
}
