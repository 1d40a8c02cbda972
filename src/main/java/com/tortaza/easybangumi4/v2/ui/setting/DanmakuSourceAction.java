package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.e2_2;

import com.tortaza.easybangumi4.danmaku.DanmakuSourceMetadata;

import kotlinx.coroutines.a0_2;
import ob.d_2;
import yb.a_2;

/**
 * Toggles whether the danmaku source described by metadata is enabled, passing scope, owner and
 * state along. Kind 0 and every other kind reach toggleSourceEnabled in different enclosing
 * scopes.
 */
public final class DanmakuSourceAction implements a_2 {
    public final a0_2 scope;
    public final DanmakuSourceMetadata metadata;
    public final d_2 owner;
    public final e2_2 state;
    public final int kind;

    public DanmakuSourceAction(a0_2 coroutineScope, DanmakuSourceMetadata danmakuSourceMetadata, d_2 stateOwner, e2_2 state, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.metadata = danmakuSourceMetadata;
        this.owner = stateOwner;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DanmakuSourceSettingV2Kt$DanmakuSourceSettingV2$1$1$1.toggleSourceEnabled(this.scope, this.metadata, this.owner, this.state);
            default:
                return DanmakuSourceSettingV2Kt$DanmakuSourceSettingV2$1$1$1$4.toggleSourceEnabled(this.scope, this.metadata, this.owner, this.state);
        }
    }
}
