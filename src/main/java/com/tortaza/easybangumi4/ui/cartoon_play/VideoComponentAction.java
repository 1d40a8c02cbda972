/*
 * Holds a navigation controller and, when invoked with no arguments, runs one of two navigation
 * handlers picked by kind.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class VideoComponentAction implements Function0<Object> {
    public final int kind;
    public final NavHostController navController;

    public VideoComponentAction(NavHostController navController, int i2) {
        this.kind = i2;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VideoComponentKt.navigationAction(this.navController);
            // Every kind other than 0 selects the callback handler.
            default:
                return VideoComponentKt.navigationCallback(this.navController);
        }
    }
}
