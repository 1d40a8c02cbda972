/*
 * Wraps four captured values so that a no-argument callback can later pass them to one of two
 * danmaku source handlers. The mode picks which handler runs, and only invoke reads the fields, so
 * they stay as they were set at construction.
 */
package com.tortaza.easybangumi4.ui.setting;

import androidx.compose.runtime.e2_2;

import com.tortaza.easybangumi4.danmaku.DanmakuSourceMetadata;

import kotlinx.coroutines.a0_2;

public final class DanmakuSourceActionLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final kotlin.Lazy holder;
    public final e2_2 state;
    public final a0_2 scope;
    public final DanmakuSourceMetadata metadata;

    public DanmakuSourceActionLambda(a0_2 scope, DanmakuSourceMetadata metadata, kotlin.Lazy holder, e2_2 state, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.state = state;
        this.scope = scope;
        this.metadata = metadata;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return DanmakuSourceSettingKt$DanmakuSourceSetting$1$1$7.onClick(this.scope, this.metadata, this.holder, this.state);
            default:
                // Any non-zero mode, including a negative one, lands here and needs scope to also
                // be a jc.c_2, or the cast throws ClassCastException.
                jc.c_2 contextScope = (jc.c_2) this.scope;
                return DanmakuSourceSettingKt.onSourceAction(contextScope, this.metadata, this.holder, this.state);
        }
    }
}
