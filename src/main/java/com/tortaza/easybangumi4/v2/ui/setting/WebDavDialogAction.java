package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.z0_2;

import ob.b_2;
import yb.a_2;
import yb.l_2;
import yb.q_2;

/**
 * Submit action whose kind is fixed by the constructor that runs: 0 for the WebDAV config, 1 for a
 * block rule.
 */
public final class WebDavDialogAction implements a_2 {
    public final b_2 owner;
    public final z0_2 state;
    public final z0_2 text;
    /**
     * Holds a state for kind 0 and a String for kind 1; the casts in invoke rely on that pairing.
     */
    public final Object value;
    public final int kind;

    public WebDavDialogAction(q_2 composeSlotFunction, z0_2 mutableState, z0_2 mutableState2, z0_2 mutableState3) {
        this.kind = 0;
        this.owner = composeSlotFunction;
        this.state = mutableState;
        this.text = mutableState2;
        this.value = mutableState3;
    }

    /**
     * Here text receives the second state and value the string, the reverse slot order from the
     * first constructor.
     */
    public WebDavDialogAction(l_2 composeFunction1, z0_2 mutableState, String str, z0_2 mutableState2) {
        this.kind = 1;
        this.owner = composeFunction1;
        this.state = mutableState;
        this.value = str;
        this.text = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CloudSyncSettingV2Kt$WebDavConfigDialog$1.submitWebDavConfig((q_2) this.owner, this.state, this.text, (z0_2) this.value);
            default:
                return PlayerSettingV2Kt$DanmakuBlockRulesBottomSheet$1.submitBlockRule((l_2) this.owner, this.state, (String) this.value, this.text);
        }
    }
}
