/*
 * A single class whose mode selects one of thirty mappings used across download, extension,
 * player, source, history, tag, play line and Base64 code. Each branch casts the incoming object
 * to the type its target expects and returns that target's result, so one instance performs one
 * fixed mapping for its whole life. The mode is the only state, so instances with the same mode
 * behave the same.
 */
package com.tortaza.easybangumi4.ui.setting;

import androidx.compose.ui.graphics.g0_2;
import androidx.compose.ui.semantics.u;

import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo;
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag;
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference;
import com.tortaza.easybangumi4.plugin.api.entity.Episode;
import com.tortaza.easybangumi4.plugin.api.utils.core.Base64Utils;
import com.tortaza.easybangumi4.setting.SettingPreferences;
import com.tortaza.easybangumi4.sourcelab.LabSourceItem;
import com.tortaza.easybangumi4.sourcelab.LabSourceResult;
import com.tortaza.easybangumi4.ui.source_manage.SourceManagerKt;
import com.tortaza.easybangumi4.ui.story.download.DownloadKt;
import com.tortaza.easybangumi4.utils.ComposeUtilsKt;
import com.tortaza.easybangumi4.utils.StringKt;
import com.tortaza.easybangumi4.v2.ui.component.V2IconKt;
import com.tortaza.easybangumi4.v2.ui.dlna.DlnaV2Kt;
import com.tortaza.easybangumi4.v2.ui.history.HistoryV2Kt;
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceDiagnosticsScreenKt;
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceLabScreenKt;
import com.tortaza.easybangumi4.v2.ui.star.StarListV1CopyV2Kt;
import com.tortaza.easybangumi4.v2.ui.tags.CartoonTagV2Kt;

import kotlin.Triple;

import kotlinx.coroutines.x;

public final class SettingValueLambda implements yb.l_2 {
    public final int mode;

    public SettingValueLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        // Casts are only checked at call time, and a value of the wrong type for the mode throws
        // ClassCastException. Branches that pass boxed values such as Boolean, Integer or
        // Character on without unboxing hand null straight to their target rather than failing
        // here.
        switch (this.mode) {
            case 0:
                return DownloadSettingKt.downloadEncodeKey((CartoonDownloadPreference.DownloadEncode) value);
            case 1:
                return ExtensionSettingKt.booleanKey((Boolean) value);
            case 2:
                return PlayerSettingKt.orientationModeKey((SettingPreferences.PlayerOrientationMode) value);
            case 3:
                return PlayerSettingKt.applySemantics((u) value);
            case 4:
                return SourceManagerKt.mapIndex((Integer) value);
            case 5:
                return DownloadKt.downloadInfoKey((CartoonDownloadInfo) value);
            case 6:
                return ComposeUtilsKt.transformValue((g0.c_2) value);
            case 7:
                return ComposeUtilsKt.convertValue((g0.c_2) value);
            case 8:
                return StringKt.mapChar((Character) value);
            case 9:
                return V2IconKt.configureGraphicsLayer((g0_2) value);
            case 10:
                return DlnaV2Kt.gridItemSpan((androidx.compose.foundation.lazy.grid.n_2) value);
            case 11:
                return HistoryV2Kt.cartoonKey((CartoonInfo) value);
            case 12:
                return SourceDiagnosticsScreenKt.resultKey((LabSourceResult) value);
            case 13:
                return SourceDiagnosticsScreenKt.resultContentType((LabSourceResult) value);
            case 14:
                return SourceDiagnosticsScreenKt.itemKey((LabSourceItem) value);
            case 15:
                return SourceLabScreenKt.resultKey((LabSourceResult) value);
            case 16:
                return SourceLabScreenKt.resultContentType((LabSourceResult) value);
            case 17:
                return SourceLabScreenKt.itemKey((LabSourceItem) value);
            case 18:
                return StarListV1CopyV2Kt.gridItemSpan((androidx.compose.foundation.lazy.grid.n_2) value);
            case 19:
                return StarListV1CopyV2Kt.cartoonKey((CartoonInfo) value);
            case 20:
                return CartoonTagV2Kt.cartoonTagKey((CartoonTag) value);
            case 21:
                return CartoonInfo.Companion.mapTag((CartoonTag) value);
            // Modes 22 and 23 both take an Episode: one goes through a static method on
            // PlayLineWrapper, the other through its companion object.
            case 22:
                return PlayLineWrapper.episodeKey((Episode) value);
            case 23:
                return PlayLineWrapper.Companion.mapEpisode((Episode) value);
            case 24: {
                kotlin.coroutines.g_2 element = (kotlin.coroutines.g_2) value;
                // Returns the element itself when it is an instance of x and null otherwise, so a
                // g_2 of another kind gives null rather than an exception. The cast on the line
                // above still throws for a value that is not a g_2.
                return element instanceof x ? (x) element : null;
            }
            case 25:
                // identity mapping
                return value;
            // Modes 26 to 28 and the default branch all go to Base64Utils, taking an Integer, an
            // Integer, a CharSequence and a Triple in that order.
            case 26:
                return Base64Utils.intToValue((Integer) value);
            case 27:
                return Base64Utils.intToText((Integer) value);
            case 28:
                return Base64Utils.textToValue((CharSequence) value);
            // Any mode from 29 up, or below 0, ends here and expects a kotlin.Triple.
            default:
                return Base64Utils.tripleToValue((Triple) value);
        }
    }
}
