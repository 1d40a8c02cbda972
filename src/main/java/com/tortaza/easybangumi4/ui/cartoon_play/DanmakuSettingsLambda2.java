/*
 * Stores a PlayerDanmakuControlState, a modifier and a float size and replays them into one of two
 * PlayerPlaybackSettingsKt composables when invoked with a Composer and an Integer flag value.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import androidx.compose.runtime.Composer;

import yb.p;

public final class DanmakuSettingsLambda2 implements p {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   public final androidx.compose.ui.q_2 modifier;
   public final PlayerDanmakuControlState state;
   public final float size;
   public final int changed;
   public final int defaults;

   /**
    * state comes before modifier here, and that order is kept in both target calls.
    */
   public DanmakuSettingsLambda2(PlayerDanmakuControlState state, androidx.compose.ui.q_2 modifier, float size, int changed, int defaults, int variant) {
      this.variant = variant;
      this.state = state;
      this.modifier = modifier;
      this.size = size;
      this.changed = changed;
      this.defaults = defaults;
   }

   public final Object invoke(Object composer, Object flags) {
      switch (this.variant) {
         case 0:
            return PlayerPlaybackSettingsKt.danmakuControlRecompose(this.state, this.modifier, this.size, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         // Any variant except 0 renders through danmakuPanelRecompose.
         default:
            return PlayerPlaybackSettingsKt.danmakuPanelRecompose(this.state, this.modifier, this.size, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      }
   }
}
