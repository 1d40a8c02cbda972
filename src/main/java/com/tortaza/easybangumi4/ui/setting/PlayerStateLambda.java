/*
 * No-argument callback that calls one of four player setting handlers with the captured z0_2.
 * Modes 0 to 2 are chosen explicitly, and every other value, negative ones included, takes
 * onClose.
 */
package com.tortaza.easybangumi4.ui.setting;

import androidx.compose.runtime.z0_2;

public final class PlayerStateLambda implements kotlin.jvm.functions.Function0<Object> {
    public final z0_2 state;
    public final int mode;

    public PlayerStateLambda(z0_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PlayerSettingKt.onShow(this.state);
            case 1:
                return PlayerSettingKt.onHide(this.state);
            case 2:
                return PlayerSettingKt.onOpen(this.state);
            default:
                return PlayerSettingKt.onClose(this.state);
        }
    }
}
