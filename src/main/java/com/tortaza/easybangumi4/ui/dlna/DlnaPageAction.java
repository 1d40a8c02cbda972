/*
 * Turns a single untyped target into a no-argument DLNA page action that forwards the target to a
 * DlnaV2Kt handler.
 */
package com.tortaza.easybangumi4.ui.dlna;

import com.tortaza.easybangumi4.v2.ui.dlna.DlnaV2Kt;

import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class DlnaPageAction implements kotlin.jvm.functions.Function0<Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;

    public /* synthetic */ DlnaPageAction(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The selector decides the target's type. Selector 0 expects a NavHostController for
        // onNavigation, and any other value expects a DetailedViewModel for detailedAction; a
        // wrong pairing throws ClassCastException when invoked.
        switch (this.selector) {
            case 0: return DlnaV2Kt.onNavigation((NavHostController) this.target);
            default: return DlnaV2Kt.detailedAction((DetailedViewModel) this.target);
        }
    }
}
