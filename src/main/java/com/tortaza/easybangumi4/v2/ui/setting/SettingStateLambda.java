package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SettingStateLambda implements Function1<Object, Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final MutableState state;

    /**
     * The casts in invoke depend on kind. Kind 0 expects a DownloadCountFieldV2 and a kotlin.Lazy; any
     * other kind expects a List and a Function1.
     */
    public SettingStateLambda(int kind, MutableState state, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DownloadSettingV2Kt.onCountChange((DownloadCountFieldV2) this.first, (kotlin.Lazy) this.second, this.state, (Long) obj);
            default:
                return PlayerSettingV2Kt.blockRuleItems((List) this.first, (Function1) this.second, this.state, (androidx.compose.foundation.lazy.LazyListScope) obj);
        }
    }
}
