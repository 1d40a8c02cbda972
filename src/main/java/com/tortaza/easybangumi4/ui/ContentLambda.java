/*
 * Puts eight composable calls behind one two-argument class. Four object slots, two ints and an id
 * are fixed at construction, and invoke casts the slots to whatever the chosen target takes,
 * adding the i_2 argument and the unboxed int. Three constructors hard-code ids 6, 1 and 7; the
 * fourth takes the id explicitly.
 */
package com.tortaza.easybangumi4.ui;

import android.webkit.WebView;

import androidx.compose.foundation.layout.z0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.q_2;

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.plugin.api.component.preference.PreferenceComponent;
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper;
import com.tortaza.easybangumi4.ui.cartoon_play.CartoonComponentKt;
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerPlaybackSettingsKt;
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection;
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedKt;
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedModel;
import com.tortaza.easybangumi4.ui.common.FastScrollToTopFabKt;
import com.tortaza.easybangumi4.ui.common.proc.SortState;
import com.tortaza.easybangumi4.ui.source_config.SourceConfigKt;
import com.tortaza.easybangumi4.v2.ui.history.HistoryV2Kt;
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;

import java.util.List;

import yb.a_2;
import yb.l_2;
import yb.p;

/** Shared restart lambda for several composables; {@code id} selects which one runs. */
public final class ContentLambda implements p {

    /**
     * 0 to 6 select a listed call; 7 and every other unmatched value fall to recomposePlayLines.
     */
    public final int id;
    public final int flags;
    public final Object first;
    public final Object second;
    public final Object first2;
    public final Object second2;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        int force = (Integer) obj2;
        switch (this.id) {
            case 0:
                // Most cases pass slots as first, first2, second, second2, not in declaration
                // order; here a String sits in first2 between the WebView and the two l_2
                // callbacks.
                return WebViewUserKt.recomposeWebViewUser((WebView) this.first, (String) this.first2, (l_2) this.second, (l_2) this.second2, this.changed, this.flags, composer, force);
            case 1:
                // For the sort bar, changed goes second, right after the SortState, matching its
                // dedicated constructor.
                return CartoonComponentKt.recomposeSortBar((SortState) this.first, this.changed, (l_2) this.second, (p) this.first2, (a_2) this.second2, this.flags, composer, force);
            case 2:
                return PlayerPlaybackSettingsKt.recomposeSettingsSection((List) this.first, (PlayerSettingsSection) this.first2, (l_2) this.second, (q_2) this.second2, this.changed, this.flags, composer, force);
            case 3:
                return CartoonRecordedKt.recomposeRecorded((q_2) this.first, (CartoonRecordedModel) this.first2, (a_2) this.second, (a_2) this.second2, this.changed, this.flags, composer, force);
            case 4:
                return FastScrollToTopFabKt.recomposeFastScrollFab((e2_2) this.first, (z0_2) this.first2, (p) this.second, (a_2) this.second2, this.changed, this.flags, composer, force);
            case 5:
                // The last slot is cast to the a_2 from the nested-scroll package, written out in
                // full because yb.a_2 is imported under the same simple name.
                return SourceConfigKt.recomposeSourceConfig((q_2) this.first, (PreferenceHelper) this.first2, (PreferenceComponent) this.second, (androidx.compose.ui.input.nestedscroll.a_2) this.second2, this.changed, this.flags, composer, force);
            case 6:
                return HistoryV2Kt.recomposeHistory(this.changed, (a_2) this.first, (a_2) this.first2, (a_2) this.second, (a_2) this.second2, this.flags, composer, force);
            default:
                return PlaybackDetailV2Kt.recomposePlayLines((List) this.first, this.changed, (PlayLineWrapper) this.first2, (l_2) this.second, (a_2) this.second2, this.flags, composer, force);
        }
    }

    /**
     * Fixes id 6; the four a_2 parameters land in first, first2, second and second2, the order
     * recomposeHistory receives them.
     */
    public ContentLambda(int changed, a_2 first, a_2 first2, a_2 second, a_2 second2, int flags) {
        this.id = 6;
        this.changed = changed;
        this.first = first;
        this.first2 = first2;
        this.second = second;
        this.second2 = second2;
        this.flags = flags;
    }

    /**
     * Fixes id 1; typing the first parameter as SortState and the third as l_2 keeps this apart
     * from the id 7 overload, which also takes an int second.
     */
    public ContentLambda(SortState sortState, int changed, l_2 second, p first2, a_2 second2, int flags) {
        this.id = 1;
        this.first = sortState;
        this.changed = changed;
        this.second = second;
        this.first2 = first2;
        this.second2 = second2;
        this.flags = flags;
    }

    /**
     * General form for ids without a dedicated constructor; a wrong id for the slot types shows up
     * only later, as a ClassCastException inside invoke.
     */
    public ContentLambda(Object first, Object first2, Object second, Object second2, int changed, int flags, int id) {
        this.id = id;
        this.first = first;
        this.first2 = first2;
        this.second = second;
        this.second2 = second2;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Fixes id 7, the default branch, so any id outside 0 to 6 behaves like one built here.
     */
    public ContentLambda(List list, int changed, PlayLineWrapper playLineWrapper, l_2 second, a_2 second2, int flags) {
        this.id = 7;
        this.first = list;
        this.changed = changed;
        this.first2 = playLineWrapper;
        this.second = second;
        this.second2 = second2;
        this.flags = flags;
    }
}
