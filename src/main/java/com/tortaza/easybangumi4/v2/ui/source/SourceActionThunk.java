package com.tortaza.easybangumi4.v2.ui.source;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference;
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositoryManageViewModel;
import com.tortaza.easybangumi4.ui.source_push.SourcePushType;
import com.tortaza.easybangumi4.ui.source_push.SourcePushViewModel;

public final class SourceActionThunk implements kotlin.jvm.functions.Function0<Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object target;
    public final Object param;

    /**
     * The types of target and param depend on kind. Kind 0 expects a RepositoryManageViewModel and
     * a MutableState, kind 1 a SourcePreference.Edit and a MutableState, and others a SourcePushViewModel and a
     * SourcePushType.
     */
    public SourceActionThunk(Object target, int kind, Object param) {
        this.kind = kind;
        this.target = target;
        this.param = param;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RepositoryManageContentKt.onAddRepository((MutableState) this.param, (RepositoryManageViewModel) this.target);
                return kotlin.Unit.INSTANCE;
            case 1:
                return SourceConfigV2Kt.setDraftDefault((SourcePreference.Edit) this.target, (MutableState) this.param);
            default:
                return SourcePushV2Kt.onTypeClick((SourcePushViewModel) this.target, (SourcePushType) this.param);
        }
    }
}
