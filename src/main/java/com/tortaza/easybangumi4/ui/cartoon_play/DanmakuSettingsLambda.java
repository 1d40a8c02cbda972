/*
 * Binds a callback and a DanmakuDisplayConfig to one of eight danmaku setting adjustments, so that
 * it can be fired with no arguments. The kinds come in decrease/increase pairs: 0 and 1 for text
 * size, 2 and 3 for alpha, 4 and 5 for speed, 6 and 7 for area.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig;

import kotlin.jvm.functions.Function0;

public final class DanmakuSettingsLambda implements Function0<Object> {
   // selects which call invoke() makes
   public final int switching_field;
   public final kotlin.jvm.functions.Function1 callback;
   /**
    * Final, so every invoke works from the config object captured at construction; a different
    * config needs a new instance.
    */
   public final DanmakuDisplayConfig config;

   public DanmakuSettingsLambda(kotlin.jvm.functions.Function1 callback, DanmakuDisplayConfig config, int switchingField) {
      this.switching_field = switchingField;
      this.callback = callback;
      this.config = config;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.switching_field) {
         case 0:
            result = PlayerPlaybackSettingsKt.decreaseTextSize(this.callback, this.config);
            break;
         case 1:
            result = PlayerPlaybackSettingsKt.increaseTextSize(this.callback, this.config);
            break;
         case 2:
            result = PlayerPlaybackSettingsKt.decreaseAlpha(this.callback, this.config);
            break;
         case 3:
            result = PlayerPlaybackSettingsKt.increaseAlpha(this.callback, this.config);
            break;
         case 4:
            result = PlayerPlaybackSettingsKt.decreaseSpeed(this.callback, this.config);
            break;
         case 5:
            result = PlayerPlaybackSettingsKt.increaseSpeed(this.callback, this.config);
            break;
         case 6:
            result = PlayerPlaybackSettingsKt.decreaseArea(this.callback, this.config);
            break;
         default:
            // Reached by 7 and by any value outside 0 to 6, including negatives, so an unknown
            // kind increases the area rather than failing.
            result = PlayerPlaybackSettingsKt.increaseArea(this.callback, this.config);
      }

      return result;
   }
}
