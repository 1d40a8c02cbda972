/*
 * Replays two stored ints plus changed and defaults into one of two settings composables when
 * invoked with a Composer and an Integer. Variant 0 targets PlayerPlaybackSettingsKt and every
 * other value targets PlayerSettingV2Kt.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.v2.ui.setting.PlayerSettingV2Kt;

import androidx.compose.runtime.Composer;

import yb.p;

public final class PlayerSettingsLambda implements p {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   public final int first;
   public final int second;
   public final int changed;
   public final int defaults;

   /**
    * first and second keep their order in both target calls, and no range is checked on them here.
    */
   public PlayerSettingsLambda(int first, int second, int changed, int defaults, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.changed = changed;
      this.defaults = defaults;
   }

   public final Object invoke(Object composer, Object flags) {
      switch (this.variant) {
         case 0:
            return PlayerPlaybackSettingsKt.playbackSettingsRecompose(this.first, this.second, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         default:
            return PlayerSettingV2Kt.playerSettingRecompose(this.first, this.second, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      }
   }
}
