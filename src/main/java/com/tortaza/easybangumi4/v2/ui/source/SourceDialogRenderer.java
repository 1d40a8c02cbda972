package com.tortaza.easybangumi4.v2.ui.source;

import androidx.compose.foundation.lazy.m_2;
import androidx.compose.runtime.z0_2;
import androidx.navigation.x;

import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference;
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper;
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle;
import com.tortaza.easybangumi4.ui.source_manage.source.SourceViewModel;

import yb.l_2;

public final class SourceDialogRenderer implements l_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Four untyped slots whose types are fixed by kind. Kind 0 needs a Selection, a
     * PreferenceHelper and two z0_2 values. Any other kind needs a SourceViewModel, a reorderable
     * d_2, a SourceBundle and an x, in that order.
     */
    public SourceDialogRenderer(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SourceConfigV2Kt$SourceSelectionPreferenceV2$5.populateSelectionItems((SourcePreference.Selection) this.first, (PreferenceHelper) this.second, (z0_2) this.third, (z0_2) this.fourth, (m_2) obj);
            default:
                return InstalledSourcesV2Kt.sourceItems((SourceViewModel) this.first, (org.burnoutcrew.reorderable.d_2) this.second, (SourceBundle) this.third, (x) this.fourth, (m_2) obj);
        }
    }
}
