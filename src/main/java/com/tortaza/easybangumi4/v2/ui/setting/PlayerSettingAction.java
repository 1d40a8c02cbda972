/*
 * Holds a kotlin.Lazy and a Compose State, and on each no-argument invoke passes both to one of
 * three setting handlers picked by kind.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class PlayerSettingAction implements Function0<Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final kotlin.Lazy first;
    public final State state;

    public PlayerSettingAction(kotlin.Lazy first, State state, int kind) {
        this.kind = kind;
        this.first = first;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls LocalSourceSettingV2Kt.onClick and kind 1 calls toggleExternalPlayer. Every
        // other value, including negatives, falls to toggleBottomPadding. Each call takes state
        // before the Lazy.
        switch (this.kind) {
            case 0:
                kotlin.Lazy value = this.first;
                return LocalSourceSettingV2Kt.onClick(this.state, value);
            case 1:
                kotlin.Lazy value2 = this.first;
                return PlayerSettingV2Kt.toggleExternalPlayer(this.state, value2);
            default:
                kotlin.Lazy value3 = this.first;
                return PlayerSettingV2Kt.toggleBottomPadding(this.state, value3);
        }
    }
}
