package com.tortaza.easybangumi4.ui.cartoon_play;

/** One-argument callback writing into a state holder; the mode picks the target handler. */
public final class StringOrIntHandler implements yb.l_2 {
    public final int mode;

    public final androidx.compose.runtime.z0_2 savedState;

    public StringOrIntHandler(androidx.compose.runtime.z0_2 savedState, int mode) {
        this.mode = mode;
        this.savedState = savedState;
    }

    @Override
    public final Object invoke(Object p0) {
        // Only mode 0 reads p0 as an Integer and unboxes it, so a null there throws
        // NullPointerException. The other modes cast to String and let null through. Any mode
        // above 5, or below 0, reaches onDraftChange.
        switch (mode) {
            case 0:
                {
                    int value = (Integer) p0;
                    return CartoonComponentKt$PlayDetailedBottomSheet$1$1.onIndexChange(savedState, value);
                }
            case 1:
                return CartoonDownloadComponentKt$CartoonDownloadDialog$16.onValueChange(savedState, (String) p0);
            case 2:
                return CartoonDownloadComponentKt$CartoonDownloadDialog$16.onSecondaryValueChange(savedState, (String) p0);
            case 3:
                return CartoonDownloadComponentKt$CartoonDownloadDialog$21.onValueChange(savedState, (String) p0);
            case 4:
                return CartoonDownloadComponentKt$CartoonDownloadDialog$7.onValueChange(savedState, (String) p0);
            case 5:
                return CartoonPlayKt$CartoonPlay$9.onValueChange(savedState, (String) p0);
            default:
                return PlayerPlaybackSettingsKt$ExoAdAudioProbeSettingsContent$5.onDraftChange(savedState, (String) p0);
        }
    }
}
