/*
 * Routes one callback argument, together with a loli.ball.easyplayer2.ControlViewModel captured at
 * construction, to one of four handlers chosen by lambdaId.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

/**
 * Each id expects a different argument type: Boolean for 0 and the default, Integer for 1, and
 * androidx.compose.ui.semantics.SemanticsPropertyReceiver for 2. A wrong type throws ClassCastException, and null throws
 * when unboxed for ids 0, 1 and the default.
 */
public final class VideoControlCallbackLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int lambdaId;
    /**
     * The same controller object is passed to whichever handler runs; this class reads nothing
     * from it.
     */
    public final loli.ball.easyplayer2.ControlViewModel controller;

    public VideoControlCallbackLambda(loli.ball.easyplayer2.ControlViewModel controller, int lambdaId) {
        this.lambdaId = lambdaId;
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Each case converts the argument itself rather than before the switch, because the
        // expected type differs by id.
        switch (this.lambdaId) {
            case 0:
                loli.ball.easyplayer2.ControlViewModel controller = this.controller;
                boolean booleanValue = ((Boolean) value).booleanValue();
                return VideoComponentKt.onPlayingChange(controller, booleanValue);
            case 1:
                loli.ball.easyplayer2.ControlViewModel controller2 = this.controller;
                int intValue = ((Integer) value).intValue();
                return VideoComponentKt.onSeekTo(controller2, intValue);
            case 2:
                loli.ball.easyplayer2.ControlViewModel controller3 = this.controller;
                return VideoComponentKt.applySemantics(controller3, (androidx.compose.ui.semantics.SemanticsPropertyReceiver) value);
            default:
                loli.ball.easyplayer2.ControlViewModel player = this.controller;
                boolean booleanValue2 = ((Boolean) value).booleanValue();
                // Every id other than 0, 1 and 2, negatives included, lands here and calls a
                // handler in CartoonRecordedHostKt rather than VideoComponentKt.
                return CartoonRecordedHostKt.onRecordingToggle(player, booleanValue2);
        }
    }
}
