/*
 * Packs up to three captured arguments and a changed-flag word so that one Function2 object can
 * call any of ten targets again. invoke receives a Composer and an Integer of flags, casts the
 * stored Object slots back to the types the chosen target expects, and returns that target's
 * result. caseIndex is fixed at construction. The typed constructors set it to 2, 5 or 9, and the
 * general constructor takes it from the caller. Which slot holds which argument differs from case
 * to case, so each constructor and its matching case must agree on the order.
 */
package com.tortaza.easybangumi4.v2.ui.about;

import androidx.compose.foundation.layout.z0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.graphics.vector.f_2;
import androidx.compose.ui.q_2;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig;
import com.tortaza.easybangumi4.setting.SettingPreferences;
import com.tortaza.easybangumi4.sourcelab.LabUiState;
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel;
import com.tortaza.easybangumi4.ui.story.download.DownloadViewModel;
import com.tortaza.easybangumi4.v2.ui.home.ContinueWatchingBarKt;
import com.tortaza.easybangumi4.v2.ui.home.HomeV2Kt;
import com.tortaza.easybangumi4.v2.ui.search.SearchV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.AppearanceSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.PlayerSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceDiagnosticsScreenKt;
import com.tortaza.easybangumi4.v2.ui.story.DownloadTasksV2Kt;

import java.util.List;

import loli.ball.easyplayer2.z_2;

import results.EmptyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; caseIndex picks the one to call again.
public final class AboutV2Lambda implements Function2<Object, Object, Object> {
    /**
     * Selects the switch branch in invoke. Every value outside 0 through 8, including 9 and
     * negative values, reaches the default branch.
     */
    public final int caseIndex;
    /**
     * Passed through unchanged as the target's changed argument. It is separate from the flags
     * that invoke receives in p2.
     */
    public final int changed;
    /**
     * The three Object slots are cast only inside invoke. If a stored value does not match the
     * type its case expects, the error is a ClassCastException when invoke runs, not when the
     * object is constructed.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * In the general constructor the caller supplies caseIndex and must place first, second and
     * third in the order that case reads them. For example, case 1 needs a CartoonInfo followed by
     * two Function0 callbacks.
     */
    public AboutV2Lambda(Object first, Object second, Object third, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.changed = changed;
    }

    // The fourth argument is not stored; the last one becomes the changed flags.
    public AboutV2Lambda(q_2 modifier, z0_2 padding, androidx.compose.runtime.internal.a_2 content, int ignoredFlags, int changed) {
        // Fixed to 9, which has no case label, so invoke always runs the default branch for this
        // constructor.
        this.caseIndex = 9;
        this.firstArg = modifier;
        this.secondArg = padding;
        this.thirdArg = content;
        this.changed = changed;
    }

    /**
     * Sets case 5. The modifier goes into firstArg and the title into secondArg, the reverse of
     * the parameter order, which matches how case 5 reads them back.
     */
    public AboutV2Lambda(String title, q_2 modifier, Function0 onClick, int changed) {
        this.caseIndex = 5;
        this.secondArg = title;
        this.firstArg = modifier;
        this.thirdArg = onClick;
        this.changed = changed;
    }

    /**
     * Sets case 2 with onClick in firstArg and title and subtitle in the second and third slots.
     * Case 2 then passes them on in the order title, subtitle, onClick.
     */
    public AboutV2Lambda(String title, String subtitle, Function0 onClick, int changed) {
        this.caseIndex = 2;
        this.secondArg = title;
        this.thirdArg = subtitle;
        this.firstArg = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object unitA;
        switch (this.caseIndex) {
            // Each numbered case unboxes p2 to an int and passes it, together with the Composer,
            // after the three stored arguments and changed.
            case 0: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitA = AboutV2Kt.recomposeIconItem((f_2) this.firstArg, (String) this.secondArg, (String) this.thirdArg, this.changed, composer, flags);
                break;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitA = ContinueWatchingBarKt.recomposeContinueWatchingBar((CartoonInfo) this.firstArg, (Function0) this.secondArg, (Function0) this.thirdArg, this.changed, composer, flags);
                break;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitA = HomeV2Kt.recomposeTitleRow((String) this.secondArg, (String) this.thirdArg, (Function0) this.firstArg, this.changed, composer, flags);
                break;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitA = SearchV2Kt.recomposeItemList((List) this.firstArg, (Function1) this.secondArg, (Function0) this.thirdArg, this.changed, composer, flags);
                break;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitA = AppearanceSettingV2Kt.recomposePadModeSetting((SettingPreferences.PadMode) this.firstArg, (Function0) this.secondArg, (Function1) this.thirdArg, this.changed, composer, flags);
                break;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitA = PlayerSettingV2Kt.recomposeClickableItem((String) this.secondArg, (q_2) this.firstArg, (Function0) this.thirdArg, this.changed, composer, flags);
                break;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitA = PlayerSettingV2Kt.recomposeDanmakuSetting((DanmakuDisplayConfig) this.firstArg, (Function1) this.secondArg, (Function0) this.thirdArg, this.changed, composer, flags);
                break;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitA = SourceDiagnosticsScreenKt.recomposeDiagnostics((SourceLabViewModel) this.firstArg, (LabUiState) this.secondArg, (Function0) this.thirdArg, this.changed, composer, flags);
                break;
            }
            case 8: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitA = DownloadTasksV2Kt.recomposeDownloadTasks((DownloadViewModel.State) this.firstArg, (Function1) this.secondArg, (Function1) this.thirdArg, this.changed, composer, flags);
                break;
            }
            // Unlike the numbered cases, this branch ignores p2. It passes c_2.c0(385) where the
            // flags would go and passes changed as the last argument. It returns
            // EmptyResult.INSTANCE rather than the callee's result.
            default: {
                Composer composer = (Composer) p1;
                z_2.q((q_2) this.firstArg, (z0_2) this.secondArg, (androidx.compose.runtime.internal.a_2) this.thirdArg, composer, c_2.c0(385), this.changed);
                unitA = EmptyResult.INSTANCE;
                break;
            }
        }
        return unitA;
    }
}
