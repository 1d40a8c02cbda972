package com.tortaza.easybangumi4.v2.ui.source;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference;
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper;
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle;
import com.tortaza.easybangumi4.ui.source_manage.source.SourceViewModel;

import org.burnoutcrew.reorderable.ReorderableLazyListState;

import kotlin.jvm.functions.Function1;

public final class SourceDialogRenderer implements Function1<Object, Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Four untyped slots whose types are fixed by kind. Kind 0 needs a Selection, a
     * PreferenceHelper and two MutableState values. Any other kind needs a SourceViewModel, a
     * ReorderableLazyListState, a SourceBundle and a NavHostController, in that order.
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
                return SourceConfigV2Kt.populateSelectionItems((SourcePreference.Selection) this.first, (PreferenceHelper) this.second, (MutableState) this.third, (MutableState) this.fourth, (LazyListScope) obj);
            default:
                return InstalledSourcesV2Kt.sourceItems((SourceViewModel) this.first, (ReorderableLazyListState) this.second, (SourceBundle) this.third, (NavHostController) this.fourth, (LazyListScope) obj);
        }
    }
}
