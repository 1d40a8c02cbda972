/*
 * Adapts CartoonRepository.mergeCartoonInfo to a four-argument function, casting the arguments in
 * order to CartoonInfo, Cartoon, String and List; an argument of another type throws
 * ClassCastException.
 */
package com.tortaza.easybangumi4.cartoon.repository;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.plugin.api.entity.Cartoon;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class CartoonMutationAction implements Function4<Object, Object, Object, Object, Object> {
    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        return CartoonRepository.mergeCartoonInfo((CartoonInfo) first, (Cartoon) second, (String) third, (List) fourth);
    }
}
