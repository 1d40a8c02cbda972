package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.z0_2;

import java.util.List;

import yb.l_2;

public final class SettingStateLambda implements l_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final z0_2 state;

    /**
     * The casts in invoke depend on kind. Kind 0 expects a DownloadCountFieldV2 and an ob.d_2; any
     * other kind expects a List and an l_2.
     */
    public SettingStateLambda(int kind, z0_2 state, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DownloadSettingV2Kt.onCountChange((DownloadCountFieldV2) this.first, (ob.d_2) this.second, this.state, (Long) obj);
            default:
                return PlayerSettingV2Kt$DanmakuBlockRulesBottomSheet$1.blockRuleItems((List) this.first, (l_2) this.second, this.state, (androidx.compose.foundation.lazy.m_2) obj);
        }
    }
}
