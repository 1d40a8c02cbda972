/*
 * Wraps a no-argument callback that applies one of many state operations to a single MutableState
 * captured at construction. invoke chooses the operation by lambdaId and passes the same state
 * object on every call. Whatever the chosen function returns is returned as is.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.jvm.functions.Function0;

public final class ComposeStateSupplier implements Function0<Object> {
    /**
     * Several ids reach the same function. Ids 0 and 13 both call
     * CartoonComponentKt.toggleExpanded, and ids 11 and 12 both call VideoComponentKt.dismiss.
     */
    public final int lambdaId;
    /**
     * Stored by reference; nothing is read from it here, it is only passed on.
     */
    public final androidx.compose.runtime.MutableState state;

    public ComposeStateSupplier(androidx.compose.runtime.MutableState state, int lambdaId) {
        this.lambdaId = lambdaId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return CartoonComponentKt.toggleExpanded(this.state);
            case 1:
                return CartoonComponentKt.openMenu(this.state);
            case 2:
                return CartoonComponentKt.dismissMenu(this.state);
            case 3:
                return CartoonPlayKt.openDialog(this.state);
            case 4:
                return CartoonPlayKt.dismissDialog(this.state);
            case 5:
                return CartoonPlayKt.dismissSheet(this.state);
            case 6:
                // The dismiss targets for ids 6, 10 and 11 live in three different classes, so the
                // id, not the method name, decides which one runs.
                return CartoonPlayKt.dismiss(this.state);
            case 7:
                // Ids 7 to 10 and 15 to 25 all route to playback settings functions, each given
                // the same state.
                return PlayerPlaybackSettingsKt.onConfirmResetDismiss(this.state);
            case 8:
                return PlayerPlaybackSettingsKt.onHelpTopicDismiss(this.state);
            case 9:
                return PlayerPlaybackSettingsKt.onRulesEditorDismiss(this.state);
            case 10:
                return PlayerPlaybackSettingsKt.dismiss(this.state);
            case 11:
                return VideoComponentKt.dismiss(this.state);
            case 12:
                return VideoComponentKt.dismiss(this.state);
            case 13:
                return CartoonComponentKt.toggleExpanded(this.state);
            case 14:
                return DanmakuComponentsKt.dismissDanmakuDialog(this.state);
            case 15:
                return PlayerPlaybackSettingsKt.showSpeedDialog(this.state);
            case 16:
                return PlayerPlaybackSettingsKt.hideSpeedDialog(this.state);
            case 17:
                return PlayerPlaybackSettingsKt.showAnime4KDialog(this.state);
            case 18:
                return PlayerPlaybackSettingsKt.hideAnime4KDialog(this.state);
            case 19:
                return PlayerPlaybackSettingsKt.showSleepTimerDialog(this.state);
            case 20:
                return PlayerPlaybackSettingsKt.hideSleepTimerDialog(this.state);
            case 21:
                return PlayerPlaybackSettingsKt.toggleAdvancedOptions(this.state);
            case 22:
                return PlayerPlaybackSettingsKt.showResetConfirm(this.state);
            case 23:
                return PlayerPlaybackSettingsKt.hideResetConfirm(this.state);
            case 24:
                return PlayerPlaybackSettingsKt.showRulesEditor(this.state);
            case 25:
                return PlayerPlaybackSettingsKt.showHelpTopic(this.state);
            case 26:
                return PlayerScreenshotControllerKt.showScreenshotPreview(this.state);
            case 27:
                return PlayerScreenshotControllerKt.hideScreenshotPreview(this.state);
            case 28:
                return VideoComponentKt.toggleLock(this.state);
            default:
                // Covers 29 and above and any negative id, so an out-of-range value toggles the
                // controls rather than throwing.
                return VideoComponentKt.toggleControls(this.state);
        }
    }
}
