package com.tortaza.easybangumi4.ui.setting;

/**
 * No-argument action. Mode 0 treats the captured object as yb.a_2 to dismiss the dialog; any other
 * mode treats it as ob.d_2 to pick a folder.
 */
public final class SettingsLambda implements yb.a_2 {
    public final Object captured;
    public final int mode;

    public SettingsLambda(Object captured, int mode) {
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PlayerSettingKt$EasyNumDialog$3.onDismiss((yb.a_2) this.captured);
            default:
                return DownloadSettingKt.onPickFolder((ob.d_2) this.captured);
        }
    }
}
