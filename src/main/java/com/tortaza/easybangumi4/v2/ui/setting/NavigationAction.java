/*
 * Holds a NavHostController and, when invoked, hands it to one of seven SettingV2Kt navigation
 * helpers chosen by the kind tag. The targets are appearance, player, danmaku, download, danmaku
 * source, cloud sync and about.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0<Object> {
    public final NavHostController navController;
    public final int kind;

    public NavigationAction(NavHostController navController, int i) {
        this.kind = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 map in the order listed above; 6 and every other value, including
        // negatives, go to navigateToAbout.
        switch (this.kind) {
            case 0:
                return SettingV2Kt.navigateToAppearance(this.navController);
            case 1:
                return SettingV2Kt.navigateToPlayer(this.navController);
            case 2:
                return SettingV2Kt.navigateToDanmaku(this.navController);
            case 3:
                return SettingV2Kt.navigateToDownload(this.navController);
            case 4:
                return SettingV2Kt.navigateToDanmakuSource(this.navController);
            case 5:
                return SettingV2Kt.navigateToCloudSync(this.navController);
            default:
                return SettingV2Kt.navigateToAbout(this.navController);
        }
    }
}
