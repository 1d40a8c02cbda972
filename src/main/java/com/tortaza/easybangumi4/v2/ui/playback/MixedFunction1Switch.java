/*
 * Stores two untyped captures and turns a single incoming argument into a call to one of seven
 * helpers. These cover keyword submit, sort-sheet semantics, star tags, danmaku toggling, episode
 * choice, starring and settings-section choice. invoke casts both captures and the argument to the
 * types the chosen branch expects, so each instance must be built with the kind that matches what
 * was put in first and second. The constructor takes kind between the two values, not last.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig;
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;
import com.tortaza.easybangumi4.ui.common.proc.SortState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Merged lambda: kind selects which body runs; the captured values are cast per kind.
public final class MixedFunction1Switch implements Function1<Object, Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return BoundMediaV2Kt.onKeywordSubmit((Function1) first, (Function0) second, (String) argument);
            case 1:
                return PlaybackDetailV2Kt.sortSheetSemantics((String) first, (SortState) second, (SemanticsPropertyReceiver) argument);
            case 2:
                return PlaybackDetailV2Kt.onStarTagsConfirm((DetailedViewModel) first, (DetailedViewModel.StarDialogState) second, (List) argument);
            case 3:
                // Only this branch ignores the helper's return value and yields Unit.
                PlaybackDetailContentSlot.Companion.updateDanmakuEnabled((kotlin.jvm.functions.Function1) first, (DanmakuDisplayConfig) second, (Boolean) argument);
                return kotlin.Unit.INSTANCE;
            case 4:
                // The argument is cast to Integer, so the caller must pass a boxed int; any other
                // type fails at the cast.
                return PlaybackDetailV2Kt.onEpisodeSelect((CartoonPlayViewModel) first, (List) second, (Integer) argument);
            case 5:
                return PlaybackDetailV2Kt.onStarChange((DetailedViewModel) first, (DetailedViewModel.DetailState) second, (Boolean) argument);
            default:
                // Kind 6 and any unmatched value end here, and both captures are cast to
                // MutableState.
                return PlaybackDetailV2Kt.onSettingsSectionSelect((MutableState) first, (MutableState) second, (PlayerSettingsSection) argument);
        }
    }


    public MixedFunction1Switch(Object firstValue, int i, Object secondValue) {
        this.kind = i;
        this.first = firstValue;
        this.second = secondValue;
    }
}
