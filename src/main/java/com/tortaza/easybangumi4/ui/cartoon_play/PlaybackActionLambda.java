/*
 * Pairs a one-argument callback with a boolean and, on invoke, hands both to one of three toggle
 * handlers chosen by variant.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaybackActionLambda implements Function0<Object> {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   public final Function1 callback;
   public final boolean checked;

   /**
    * checked is the first constructor parameter but the second argument in every target call.
    */
   public PlaybackActionLambda(boolean checked, Function1 callback, int variant) {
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
         // Variants other than 0 and 1 go to onRowToggle.
         default:
            return PlayerPlaybackSettingsKt.onRowToggle(this.callback, this.checked);
      }
   }
}
