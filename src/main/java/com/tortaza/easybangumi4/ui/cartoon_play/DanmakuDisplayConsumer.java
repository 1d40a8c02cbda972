/*
 * Turns one of ten danmaku display setters into a one-argument function. kind picks the setter,
 * which receives the captured delegate, the captured config and the incoming value, and invoke
 * returns its result. Kinds 0 to 2 cast the value to Boolean, while 3 to 8 and every other kind
 * cast it to Float. A non-null value of the other type therefore throws ClassCastException.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig;

public final class DanmakuDisplayConsumer implements kotlin.jvm.functions.Function1<Object, Object> {

    // Selects which danmaku display setting the value updates.
    public final int kind;
    /**
     * The same instance is handed to every invoke of this object.
     */
    public final DanmakuDisplayConfig config;
    public final kotlin.jvm.functions.Function1 delegate;

    @Override
    public Object invoke(Object param) {
        switch (kind) {
            case 0:
                return PlayerPlaybackSettingsKt.onEnabledChanged(delegate, config, (Boolean) param);
            case 1:
                return PlayerPlaybackSettingsKt.onSyncScrollChanged(delegate, config, (Boolean) param);
            case 2:
                return PlayerPlaybackSettingsKt.onPreventOcclusionChanged(delegate, config, (Boolean) param);
            case 3:
                return PlayerPlaybackSettingsKt.onTextSizeChanged(delegate, config, (Float) param);
            case 4:
                return PlayerPlaybackSettingsKt.onOpacityChanged(delegate, config, (Float) param);
            case 5:
                return PlayerPlaybackSettingsKt.onSpeedChanged(delegate, config, (Float) param);
            case 6:
                return PlayerPlaybackSettingsKt.onStrokeWidthChanged(delegate, config, (Float) param);
            case 7:
                return PlayerPlaybackSettingsKt.onDisplayAreaChanged(delegate, config, (Float) param);
            case 8:
                return PlayerPlaybackSettingsKt.onLineSpacingChanged(delegate, config, (Float) param);
            default:
                return PlayerPlaybackSettingsKt.onDensityChanged(delegate, config, (Float) param);
        }
    }

    /**
     * next becomes kind, so 9 or any value outside 0 to 8 selects onDensityChanged.
     */
    public DanmakuDisplayConsumer(kotlin.jvm.functions.Function1 setter, DanmakuDisplayConfig value, int next) {
        this.kind = next;
        this.delegate = setter;
        this.config = value;
    }
}
