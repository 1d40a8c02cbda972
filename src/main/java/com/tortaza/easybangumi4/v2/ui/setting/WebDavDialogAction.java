/*
 * Submit action shared by two flows. One constructor builds a kind 0 instance that passes three
 * states to submitWebDavConfig along with a three-argument function. The other builds a kind 1
 * instance that passes a Function1, a state, a String and a second state to submitBlockRule. The
 * general owner and value fields are cast back in invoke according to kind.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function3;

public final class WebDavDialogAction implements Function0<Object> {
    public final kotlin.Function owner;
    public final MutableState state;
    public final MutableState text;
    public final Object value;
    public final int kind;

    /**
     * For kind 0 the third state lands in value and is cast back to MutableState when invoked.
     */
    public WebDavDialogAction(Function3 composeSlotFunction, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 0;
        this.owner = composeSlotFunction;
        this.state = mutableState;
        this.text = mutableState2;
        this.value = mutableState3;
    }

    /**
     * Here value holds a plain String rather than a state, while text still receives the second
     * MutableState.
     */
    public WebDavDialogAction(Function1 composeFunction1, MutableState mutableState, String str, MutableState mutableState2) {
        this.kind = 1;
        this.owner = composeFunction1;
        this.state = mutableState;
        this.value = str;
        this.text = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Kind is fixed by whichever constructor ran, so the casts in each branch match exactly
        // what that constructor stored.
        switch (this.kind) {
            case 0:
                return CloudSyncSettingV2Kt.submitWebDavConfig((Function3) this.owner, this.state, this.text, (MutableState) this.value);
            default:
                return PlayerSettingV2Kt.submitBlockRule((Function1) this.owner, this.state, (String) this.value, this.text);
        }
    }
}
