/*
 * Turns the single argument of a callback into a call on a danmaku source toggle handler, together
 * with the scope, metadata, enabled flag, holder and state captured at construction.
 */
package com.tortaza.easybangumi4.ui.setting;

import androidx.compose.runtime.e2_2;

import com.tortaza.easybangumi4.danmaku.DanmakuSourceMetadata;

import kotlinx.coroutines.a0_2;

public final class DanmakuSourceToggleLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final a0_2 scope;
    public final e2_2 state;
    public final kotlin.Lazy holder;
    public final DanmakuSourceMetadata metadata;
    public final boolean enabled;

    public DanmakuSourceToggleLambda(boolean enabled, a0_2 scope, kotlin.Lazy holder, e2_2 state, DanmakuSourceMetadata metadata) {
        this.scope = scope;
        this.state = state;
        this.holder = holder;
        this.metadata = metadata;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast to Boolean and unboxed, so null throws NullPointerException and any
        // other type throws ClassCastException.
        return DanmakuSourceSettingKt$DanmakuSourceSetting$1$1$4.onCheckedChange(this.scope, this.metadata, this.enabled, this.holder, this.state, ((Boolean) value).booleanValue());
    }
}
