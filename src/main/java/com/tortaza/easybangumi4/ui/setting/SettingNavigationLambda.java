/*
 * Holds a navigation controller and, when invoked with no arguments, calls one of seven click
 * handlers with it; the mode chooses the handler.
 */
package com.tortaza.easybangumi4.ui.setting;

import androidx.navigation.x;

public final class SettingNavigationLambda implements kotlin.jvm.functions.Function0<Object> {
    public final x navController;
    public final int mode;

    public SettingNavigationLambda(x navController, int mode) {
        this.mode = mode;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Modes 0 through 5 map to separate handlers; 6 and any other value, including negatives,
        // fall through to onLinkClick.
        switch (this.mode) {
            case 0:
                return SettingKt$Setting$1$1$1$1.onClick(this.navController);
            case 1:
                return SettingKt.onItemClick(this.navController);
            case 2:
                return SettingKt.onEntryClick(this.navController);
            case 3:
                return SettingKt.onRowClick(this.navController);
            case 4:
                return SettingKt.onCardClick(this.navController);
            case 5:
                return SettingKt.onOptionClick(this.navController);
            default:
                return SettingKt.onLinkClick(this.navController);
        }
    }
}
