/*
 * Stores a label, an enabled flag, a click action and a changed value, and renders one of three
 * composable functions with them when invoked with a Composer and an Integer. Unlike the sibling
 * classes there is no defaults field, so the targets receive only changed.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.v2.ui.setting.PlayerSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceLabScreenKt;

import androidx.compose.runtime.Composer;

import yb.a_2;
import yb.p;

public final class SourceLabLambda implements p {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   public final String label;
   public final boolean enabled;
   public final a_2 onClick;
   public final int changed;

   public SourceLabLambda(String label, boolean enabled, a_2 onClick, int changed, int variant) {
      this.variant = variant;
      this.label = label;
      this.enabled = enabled;
      this.onClick = onClick;
      this.changed = changed;
   }

   /**
    * Variant 0 goes to PlayerPlaybackSettingsKt, 1 to PlayerSettingV2Kt, and any other value to
    * SourceLabScreenKt.labChipContent; the arguments are passed in the same order each time.
    */
   public final Object invoke(Object composer, Object flags) {
      switch (this.variant) {
         case 0:
            return PlayerPlaybackSettingsKt.switchItemRecompose(this.label, this.enabled, this.onClick, this.changed, (Composer)composer, (Integer)flags);
         case 1:
            return PlayerSettingV2Kt.settingSwitchRecompose(this.label, this.enabled, this.onClick, this.changed, (Composer)composer, (Integer)flags);
         default:
            return SourceLabScreenKt.labChipContent(this.label, this.enabled, this.onClick, this.changed, (Composer)composer, (Integer)flags);
      }
   }
}
