/*
 * Wraps a single MutableState with one of five VideoComponentKt functions chosen by variant, so
 * each invoke applies that function to the same state object.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.jvm.functions.Function0;

public final class VideoStateGetter implements Function0<Object> {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   public final androidx.compose.runtime.MutableState state;

   public VideoStateGetter(androidx.compose.runtime.MutableState state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   public final Object invoke() {
      switch (this.variant) {
         case 0:
            return VideoComponentKt.dismissState(this.state);
         case 1:
            return VideoComponentKt.showState(this.state);
         case 2:
            return VideoComponentKt.toggleState(this.state);
         case 3:
            return VideoComponentKt.resetState(this.state);
         // Variant 4, or any value outside 0 to 3, calls clearState.
         default:
            return VideoComponentKt.clearState(this.state);
      }
   }
}
