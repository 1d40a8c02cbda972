/*
 * Forwards a Float value, together with a captured kotlin.Lazy, to one of five update functions
 * chosen by lambdaId.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

public final class PlayerFloatSettingAction implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int lambdaId;
    /**
     * The Lazy itself is passed on, not its value, so this class never forces its initialization.
     */
    public final kotlin.Lazy player;

    public PlayerFloatSettingAction(kotlin.Lazy player, int lambdaId) {
        this.lambdaId = lambdaId;
        this.player = player;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int id = this.lambdaId;
        // Unboxing happens before the switch, so every id needs a non-null Float. For example,
        // 0.5f with id 2 reaches updateScrollSpeed as 0.5.
        float floatValue = ((Float) value).floatValue();
        switch (id) {
            case 0:
                kotlin.Lazy player = this.player;
                return PlayerPlaybackSettingsKt.updateOpacity(player, floatValue);
            case 1:
                kotlin.Lazy player2 = this.player;
                return PlayerPlaybackSettingsKt.updateTextScale(player2, floatValue);
            case 2:
                kotlin.Lazy player3 = this.player;
                return PlayerPlaybackSettingsKt.updateScrollSpeed(player3, floatValue);
            case 3:
                kotlin.Lazy player4 = this.player;
                return PlayerPlaybackSettingsKt.updateStrokeWidth(player4, floatValue);
            default:
                // lambdaId 4 and any id outside 0 to 3 update the display area.
                kotlin.Lazy player5 = this.player;
                return PlayerPlaybackSettingsKt.updateDisplayArea(player5, floatValue);
        }
    }
}
