package com.tortaza.easybangumi4.ui.setting;

/**
 * No-argument action. Mode 0 treats the captured object as kotlin.jvm.functions.Function0 to dismiss the dialog; any other
 * mode treats it as kotlin.Lazy to pick a folder.
 */
public final class SettingsLambda implements kotlin.jvm.functions.Function0<Object> {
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
                return PlayerSettingKt$EasyNumDialog$3.onDismiss((kotlin.jvm.functions.Function0) this.captured);
            default:
                return DownloadSettingKt.onPickFolder((kotlin.Lazy) this.captured);
        }
    }
}
