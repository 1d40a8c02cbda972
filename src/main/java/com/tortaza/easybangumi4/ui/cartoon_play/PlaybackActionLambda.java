package com.tortaza.easybangumi4.ui.cartoon_play;

import yb.a_2;
import yb.l_2;

/**
 * Captures a callback and a checked flag, and each variant forwards both unchanged to a different
 * toggle handler. Any value above 1 uses onRowToggle.
 */
public final class PlaybackActionLambda implements a_2 {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   public final l_2 callback;
   public final boolean checked;

   public PlaybackActionLambda(boolean checked, l_2 callback, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.checked = checked;
   }

   public final Object invoke() {
      switch (this.variant) {
         case 0:
            return CartoonComponentKt.onActionToggle(this.callback, this.checked);
         case 1:
            return PlayerPlaybackSettingsKt.onSwitchToggle(this.callback, this.checked);
         default:
            return PlayerPlaybackSettingsKt.onRowToggle(this.callback, this.checked);
      }
   }
}
