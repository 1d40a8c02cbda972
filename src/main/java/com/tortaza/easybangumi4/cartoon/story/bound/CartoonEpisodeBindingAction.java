/*
 * Adapts two controller handlers to one single-argument Kotlin function: the integer kind fixed at
 * construction picks the handler, which gets the captured binding and the invocation argument.
 */
package com.tortaza.easybangumi4.cartoon.story.bound;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CartoonEpisodeBindingAction implements Function1<Object, Object> {
    public final int kind;
    public final CartoonEpisodeBinding binding;

    public CartoonEpisodeBindingAction(CartoonEpisodeBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object source) {
        switch (this.kind) {
            case 0:
                return CartoonEpisodeBindingController.handleEpisodeList(this.binding, (List) source);
            // Every kind but 0 lands here and casts the argument to CartoonEpisodeBinding.
            default:
                return CartoonEpisodeBindingController.handleBinding(this.binding, (CartoonEpisodeBinding) source);
        }
    }
}
