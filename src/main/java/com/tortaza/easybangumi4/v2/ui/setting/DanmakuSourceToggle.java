/*
 * Adapts a one-argument callback into a call to DanmakuSourceSettingV2Kt.onEnabledChange, passing
 * along the scope, metadata, enabled flag and both state holders captured at construction.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.State;

import com.tortaza.easybangumi4.danmaku.DanmakuSourceMetadata;

import kotlin.jvm.functions.Function1;

public final class DanmakuSourceToggle implements Function1<Object, Object> {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final DanmakuSourceMetadata metadata;
    public final boolean enabled;
    public final kotlin.Lazy state;
    public final State enabledState;

    public DanmakuSourceToggle(boolean enabled, kotlinx.coroutines.CoroutineScope scope, kotlin.Lazy state, State enabledState, DanmakuSourceMetadata metadata) {
        this.scope = scope;
        this.metadata = metadata;
        this.enabled = enabled;
        this.state = state;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed to boolean, so null throws NullPointerException and a
        // non-Boolean throws ClassCastException before onEnabledChange runs.
        boolean booleanValue = (Boolean) obj;
        return DanmakuSourceSettingV2Kt.onEnabledChange(scope, metadata, enabled, state, enabledState, booleanValue);
    }
}
