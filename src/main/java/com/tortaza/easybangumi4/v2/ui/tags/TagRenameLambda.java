/*
 * Shares one CartoonTagViewModel between two one-argument actions. Kind 0 casts target to a
 * ReorderableLazyListState and the argument to a LazyListScope for CartoonTagV2Kt.tagListContent.
 * Any other kind casts target to a Dialog.Rename and the argument to a String for renameTag.
 */
package com.tortaza.easybangumi4.v2.ui.tags;

import androidx.compose.foundation.lazy.LazyListScope;

import com.tortaza.easybangumi4.ui.tags.CartoonTagViewModel;

import org.burnoutcrew.reorderable.ReorderableLazyListState;

import kotlin.jvm.functions.Function1;

/**
 * One-argument tag lambda; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class TagRenameLambda implements Function1<Object, Object> {
    public final int kind;
    public final CartoonTagViewModel model;
    /**
     * Typed Object because its real type depends on kind; only model has a fixed type.
     */
    public final Object target;

    public TagRenameLambda(CartoonTagViewModel model, Object target, int kind) {
        this.kind = kind;
        this.model = model;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (this.kind) {
            case 0:
                return CartoonTagV2Kt.tagListContent(this.model, (ReorderableLazyListState) this.target, (LazyListScope) arg0);
            default:
                return CartoonTagV2Kt.renameTag(this.model, (CartoonTagViewModel.Dialog.Rename) this.target, (String) arg0);
        }
    }
}
