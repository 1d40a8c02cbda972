/*
 * Deferred toggle for one danmaku source. It captures a coroutine scope, the source's metadata, a
 * Lazy owner and a Compose State, and invoking it passes all four to
 * DanmakuSourceSettingV2Kt.toggleSourceEnabled. The Lazy is passed on without being read here, so
 * any creation of its value is left to the helper.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.State;

import com.tortaza.easybangumi4.danmaku.DanmakuSourceMetadata;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class DanmakuSourceAction implements Function0<Object> {
    public final CoroutineScope scope;
    public final DanmakuSourceMetadata metadata;
    public final Lazy owner;
    public final State state;
    public final int kind;

    public DanmakuSourceAction(CoroutineScope coroutineScope, DanmakuSourceMetadata danmakuSourceMetadata, Lazy stateOwner, State state, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.metadata = danmakuSourceMetadata;
        this.owner = stateOwner;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Whatever the kind, the same helper receives the same four values, in the order scope,
        // metadata, owner, state.
        switch (this.kind) {
            case 0:
                return DanmakuSourceSettingV2Kt.toggleSourceEnabled(this.scope, this.metadata, this.owner, this.state);
            default:
                return DanmakuSourceSettingV2Kt.toggleSourceEnabled(this.scope, this.metadata, this.owner, this.state);
        }
    }
}
