/*
 * Defers a call to one of twelve composable functions that share the same parameter shape: a
 * modifier, two int flags, and the two values supplied at invoke time. The constructor stores the
 * modifier, changed, defaults and a lambdaId. invoke converts its arguments once, then hands the
 * same five values, in the same order, to the function the id chooses.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.common.MoeSnackBarKt;
import com.tortaza.easybangumi4.ui.common.OkImageKt;
import com.tortaza.easybangumi4.v2.ui.setting.AppearanceSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.CloudSyncSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.DanmakuSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.DanmakuSourceSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.DevelopersSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.DownloadSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.LocalSourceSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.PlayerSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.SettingV2Kt;

public final class ComposeSettingsScreenLambda implements yb.p {
    public final int lambdaId;
    /**
     * Held for the lifetime of the object and passed as the first argument to whichever function
     * the id selects.
     */
    public final androidx.compose.ui.q_2 modifier;
    public final int changed;
    public final int defaults;

    /**
     * lambdaId is not range-checked. Ids 0 to 10 each name a target, and any other value, negative
     * included, falls through to the general settings function.
     */
    public ComposeSettingsScreenLambda(androidx.compose.ui.q_2 modifier, int changed, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.modifier = modifier;
        this.changed = changed;
        // changed and defaults are forwarded unchanged; this class never reads them itself.
        this.defaults = defaults;
    }

    @Override // yb.p
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.lambdaId;
        // Both conversions run before the switch. Every id therefore fails the same way if
        // composerArg is not an androidx.compose.runtime.i_2, or if changedArg is null or not an
        // Integer.
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
        int changedValue = ((Integer) changedArg).intValue();
        switch (id) {
            case 0:
                androidx.compose.ui.q_2 modifier = this.modifier;
                // The chosen function's return value goes straight back to the caller; for
                // example, lambdaId 8 yields whatever recomposeDownloadSettingV2 returns.
                return PlayerPlaybackSettingsKt.recomposePlayerPlaybackSettings(modifier, this.changed, this.defaults, composer, changedValue);
            case 1:
                androidx.compose.ui.q_2 modifier2 = this.modifier;
                return MoeSnackBarKt.recomposeMoeSnackBar(modifier2, this.changed, this.defaults, composer, changedValue);
            case 2:
                androidx.compose.ui.q_2 modifier3 = this.modifier;
                return OkImageKt.recomposeOkImage(modifier3, this.changed, this.defaults, composer, changedValue);
            case 3:
                androidx.compose.ui.q_2 modifier4 = this.modifier;
                return AppearanceSettingV2Kt.recomposeAppearanceSettingV2(modifier4, this.changed, this.defaults, composer, changedValue);
            case 4:
                androidx.compose.ui.q_2 modifier5 = this.modifier;
                return CloudSyncSettingV2Kt.recomposeCloudSyncSettingV2(modifier5, this.changed, this.defaults, composer, changedValue);
            case 5:
                androidx.compose.ui.q_2 modifier6 = this.modifier;
                return DanmakuSettingV2Kt.recomposeDanmakuSettingV2(modifier6, this.changed, this.defaults, composer, changedValue);
            case 6:
                androidx.compose.ui.q_2 modifier7 = this.modifier;
                return DanmakuSourceSettingV2Kt.recomposeDanmakuSourceSettingV2(modifier7, this.changed, this.defaults, composer, changedValue);
            case 7:
                androidx.compose.ui.q_2 modifier8 = this.modifier;
                return DevelopersSettingV2Kt.recomposeDevelopersSettingV2(modifier8, this.changed, this.defaults, composer, changedValue);
            case 8:
                androidx.compose.ui.q_2 modifier9 = this.modifier;
                return DownloadSettingV2Kt.recomposeDownloadSettingV2(modifier9, this.changed, this.defaults, composer, changedValue);
            case 9:
                androidx.compose.ui.q_2 modifier10 = this.modifier;
                return LocalSourceSettingV2Kt.recomposeLocalSourceSettingV2(modifier10, this.changed, this.defaults, composer, changedValue);
            case 10:
                androidx.compose.ui.q_2 modifier11 = this.modifier;
                return PlayerSettingV2Kt.recomposePlayerSettingV2(modifier11, this.changed, this.defaults, composer, changedValue);
            default:
                androidx.compose.ui.q_2 modifier12 = this.modifier;
                // Reached for lambdaId 11 and for every value outside 0 to 11, such as 12 or -1,
                // so a mistyped id renders this screen instead of failing.
                return SettingV2Kt.recomposeSettingV2(modifier12, this.changed, this.defaults, composer, changedValue);
        }
    }
}
