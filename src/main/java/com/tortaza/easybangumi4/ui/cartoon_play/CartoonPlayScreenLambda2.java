/*
 * Re-runs one of nineteen composables from two captured objects, an int and a selector. invoke,
 * given a composer and an int, casts the objects to the chosen target's parameter types and calls
 * it. Cases 0 to 15 pass first, second, flags, the composer and the unboxed second argument
 * straight through and return the target's result. Cases 16, 17 and default call functions on z_2,
 * build the final argument with c_2.c0 and ignore the second invoke argument. Any kind outside 0
 * to 17 reaches the default case.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import androidx.compose.runtime.c_2;

import com.tortaza.easybangumi4.C;
import com.tortaza.easybangumi4.ui.main.star.StarKt;
import com.tortaza.easybangumi4.ui.setting.PlayerSettingKt;
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;

public final class CartoonPlayScreenLambda2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Selects which composable this restart lambda calls again.
    public final int kind;
    /**
     * The cast differs per case: a StarViewModel for kind 2, a String for kind 5 and an f_2 for
     * kind 16, while kind 6 passes it on uncast.
     */
    public final Object first;
    /**
     * For kinds 6, 16 and default this must be a String, and for kinds 11 to 13 a
     * PreferenceHelper.
     */
    public final Object second;
    /**
     * Forwarded as the third argument in cases 0 to 16. In case 17 and default it appears only
     * inside c_2.c0(flags | 1), so flags 6 arrives as c_2.c0(7), and so does flags 7.
     */
    public final int flags;

    @Override
    public Object invoke(Object composer, Object defaultsChanged) {
        // The target is chosen on every call from the final kind field, so one instance re-runs
        // the same composable each time.
        switch (kind) {
            case 0:
                return DanmakuComponentsKt.recomposeMatchPageItem((androidx.compose.ui.q_2) first, (com.tortaza.easybangumi4.danmaku.DanmakuMatchPage) second, flags,
                        (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
            case 1:
                return DanmakuComponentsKt.recomposeBangumiItem((com.tortaza.easybangumi4.danmaku.DanmakuBangumi) first, (kotlin.jvm.functions.Function0) second, flags,
                        (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
            case 2:
                return StarKt.recomposeStarList((com.tortaza.easybangumi4.ui.main.star.StarViewModel) first,
                        (com.tortaza.easybangumi4.ui.main.star.StarViewModel.State) second, flags,
                        (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
            case 3:
                return PlayerSettingKt.recomposePlayerSettingContent((androidx.compose.foundation.layout.t_2) first,
                        (com.tortaza.easybangumi4.setting.SettingPreferences) second, flags,
                        (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
            case 4:
                return com.tortaza.easybangumi4.v2.ui.about.AboutV2Kt.recomposeAboutItem(
                        (C.About) first,
                        (kotlin.jvm.functions.Function0) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            case 5:
                return com.tortaza.easybangumi4.v2.ui.dlna.DlnaV2Kt.recomposeDlnaDeviceItem(
                        (String) first,
                        (kotlin.jvm.functions.Function0) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            case 6:
                // Only second is checked here, as a String; first reaches recomposeBoundMediaItem
                // as a plain Object.
                return com.tortaza.easybangumi4.v2.ui.playback.BoundMediaV2Kt.recomposeBoundMediaItem(
                        first,
                        (String) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            case 7:
                return PlaybackDetailV2Kt.recomposeDanmakuStateCard(
                        (com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState) first,
                        (kotlin.jvm.functions.Function0) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            case 8:
                return com.tortaza.easybangumi4.v2.ui.setting.AppearanceSettingV2Kt.recomposeDarkModeOption(
                        (com.tortaza.easybangumi4.setting.SettingPreferences.DarkMode) first,
                        (kotlin.jvm.functions.Function1) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            case 9:
                return com.tortaza.easybangumi4.v2.ui.setting.AppearanceSettingV2Kt.recomposeThemeColorOption(
                        (com.tortaza.easybangumi4.v2.theme.V2ThemeColor) first,
                        (kotlin.jvm.functions.Function1) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            case 10:
                return com.tortaza.easybangumi4.v2.ui.source.RepositorySourcesV2Kt.recomposeInstallButton(
                        (com.tortaza.easybangumi4.ui.source_manage.repository.RepositorySourceViewModel.InstallState) first,
                        (kotlin.jvm.functions.Function0) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            case 11:
                return com.tortaza.easybangumi4.v2.ui.source.SourceConfigV2Kt.recomposeSwitchPreference(
                        (com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference.Switch) first,
                        (com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            case 12:
                return com.tortaza.easybangumi4.v2.ui.source.SourceConfigV2Kt.recomposeSelectionPreference(
                        (com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference.Selection) first,
                        (com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            case 13:
                return com.tortaza.easybangumi4.v2.ui.source.SourceConfigV2Kt.recomposeEditPreference(
                        (com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference.Edit) first,
                        (com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            case 14:
                return com.tortaza.easybangumi4.v2.ui.sourcelab.SourceDiagnosticsScreenKt.showScreen(
                        (kotlin.jvm.functions.Function0) first,
                        (kotlin.jvm.functions.Function0) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            case 15:
                return com.tortaza.easybangumi4.v2.ui.sourcelab.SourceLabScreenKt.reportContentEntry(
                        (com.tortaza.easybangumi4.sourcelab.SourceLabViewModel) first,
                        (com.tortaza.easybangumi4.sourcelab.LabRun) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        (int) defaultsChanged
                );
            // Cases 16, 17 and default discard what the called function returns and always hand
            // back kotlin.Unit.INSTANCE.
            case 16:
                // flags goes through unchanged as the third argument, and the last argument is the
                // constant c_2.c0(1), independent of flags and of defaultsChanged.
                loli.ball.easyplayer2.z_2.e(
                        (androidx.compose.ui.graphics.vector.f_2) first,
                        (String) second,
                        flags,
                        (androidx.compose.runtime.i_2) composer,
                        c_2.c0(1)
                );
                return kotlin.Unit.INSTANCE;
            case 17:
                // Unlike case 16, this call takes four arguments, and flags is not passed on its
                // own but folded into c_2.c0(flags | 1).
                loli.ball.easyplayer2.z_2.a(
                        (androidx.compose.foundation.layout.g1_2) first,
                        (kotlin.jvm.functions.Function0) second,
                        (androidx.compose.runtime.i_2) composer,
                        c_2.c0(flags | 1)
                );
                return kotlin.Unit.INSTANCE;
            default:
                // Reached for kind 18 and above or any negative kind, so first must then be a t0_2
                // and second a String.
                loli.ball.easyplayer2.z_2.k(
                        (loli.ball.easyplayer2.t0_2) first,
                        (String) second,
                        (androidx.compose.runtime.i_2) composer,
                        c_2.c0(flags | 1)
                );
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Builds kind 16 only: imageVector becomes first, contentDescription second, and the int named
     * modifier becomes flags, which case 16 forwards unchanged.
     */
    public CartoonPlayScreenLambda2(androidx.compose.ui.graphics.vector.f_2 imageVector, String contentDescription, int modifier, int tint) {
        this.kind = 16;
        this.first = imageVector;
        this.second = contentDescription;
        this.flags = modifier;
    }

    /**
     * kind comes last and nothing is checked here. Each object must match the casts of the case
     * kind selects, for example a String and a Function0 for kind 5, or invoke throws
     * ClassCastException.
     */
    public CartoonPlayScreenLambda2(int flags, Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }
}
