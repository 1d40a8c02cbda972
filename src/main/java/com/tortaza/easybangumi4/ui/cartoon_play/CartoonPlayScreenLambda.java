/*
 * Captures an id, a source and an EnterData and forwards them, with the stored changed and
 * defaults, to one of four screen-level composable functions picked by variant when invoked with a
 * Composer and an Integer. Every branch gets the same argument list, so only the target changes.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.dlna.DlnaKt;
import com.tortaza.easybangumi4.v2.ui.dlna.DlnaV2Kt;
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;

import androidx.compose.runtime.Composer;

import yb.p;

public final class CartoonPlayScreenLambda implements p {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   public final String id;
   public final String source;
   public final CartoonPlayViewModel.EnterData enterData;
   public final int changed;
   public final int defaults;

   /**
    * variant is the last parameter; the others are stored as they are and never checked, so a null
    * id or source reaches the target untouched.
    */
   public CartoonPlayScreenLambda(String id, String source, CartoonPlayViewModel.EnterData enterData, int changed, int defaults, int variant) {
      this.variant = variant;
      this.id = id;
      this.source = source;
      this.enterData = enterData;
      this.changed = changed;
      this.defaults = defaults;
   }

   public final Object invoke(Object composer, Object flags) {
      switch (this.variant) {
         case 0:
            return CartoonPlayKt.cartoonPlayRecompose(this.id, this.source, this.enterData, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 1:
            return DlnaKt.dlnaRecompose(this.id, this.source, this.enterData, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 2:
            return DlnaV2Kt.dlnaV2Recompose(this.id, this.source, this.enterData, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         // Variants 3 and above, and negative values, all fall through to playbackDetailRecompose.
         default:
            return PlaybackDetailV2Kt.playbackDetailRecompose(this.id, this.source, this.enterData, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      }
   }
}
