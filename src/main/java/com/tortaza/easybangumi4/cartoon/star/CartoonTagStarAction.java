/*
 * Binds a CartoonTag into a one-argument function over a List, so a caller can later apply either
 * CartoonStarController.withTag or withoutTag to a list.
 */
package com.tortaza.easybangumi4.cartoon.star;

import com.tortaza.easybangumi4.cartoon.entity.CartoonTag;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CartoonTagStarAction implements Function1<Object, Object> {
    public final CartoonTag tag;
    public final int kind;

    public CartoonTagStarAction(CartoonTag cartoonTag, int i) {
        this.kind = i;
        this.tag = cartoonTag;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        CartoonTag cartoonTag = this.tag;
        // Kind 0 selects withTag and every other value selects withoutTag, so kind 1 and any stray
        // value behave the same.
        switch (i) {
            case 0:
                return CartoonStarController.withTag(cartoonTag, (List) value);
            default:
                return CartoonStarController.withoutTag(cartoonTag, (List) value);
        }
    }
}
