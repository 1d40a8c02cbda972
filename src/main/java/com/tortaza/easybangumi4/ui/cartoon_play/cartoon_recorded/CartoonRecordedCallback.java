/*
 * Forwards a single argument to one of five handlers for the recorded-clip screen, chosen by kind:
 * a touch offset, a disposable effect, view creation from a Context, a layout change, or a toggle.
 * The stored object is a CartoonRecordedModel for kinds 0 to 3 but a ControlViewModel for every
 * other kind, so the caller must pair them correctly.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.ui.geometry.Offset;

import loli.ball.easyplayer2.ControlViewModel;

import kotlin.jvm.functions.Function1;

public final class CartoonRecordedCallback implements Function1<Object, Object> {
    public final int kind;
    /**
     * Typed as Object because its real type depends on kind.
     */
    public final Object model;

    public CartoonRecordedCallback(Object obj, int i2) {
        this.kind = i2;
        this.model = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CartoonRecordedKt.onOffsetEvent((CartoonRecordedModel) this.model, (Offset) obj);
            case 1:
                return CartoonRecordedKt.onModelEffect((CartoonRecordedModel) this.model, (DisposableEffectScope) obj);
            case 2:
                return CartoonRecordedKt.createContentView((CartoonRecordedModel) this.model, (Context) obj);
            case 3:
                return CartoonRecordedKt.onLayout((CartoonRecordedModel) this.model, (LayoutCoordinates) obj);
            default:
                return CartoonRecordedKt.onToggle((ControlViewModel) this.model, (Boolean) obj);
        }
    }
}
