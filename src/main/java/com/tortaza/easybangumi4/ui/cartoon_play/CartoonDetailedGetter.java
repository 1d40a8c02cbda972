/*
 * Captures two state holders, an index and a list, and on invoke passes all four to one of three
 * static functions chosen by variant; there is no other logic.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import java.util.List;

import yb.a_2;

public final class CartoonDetailedGetter implements a_2 {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   public final androidx.compose.runtime.z0_2 state;
   public final int index;
   public final List items;
   public final androidx.compose.runtime.z0_2 secondState;

   /**
    * The argument order differs from the field order: index comes first and variant second.
    */
   public CartoonDetailedGetter(int index, int variant, androidx.compose.runtime.z0_2 state, androidx.compose.runtime.z0_2 secondState, List items) {
      this.variant = variant;
      this.state = state;
      this.index = index;
      this.items = items;
      this.secondState = secondState;
   }

   public final Object invoke() {
      switch (this.variant) {
         case 0:
            return CartoonComponentKt$CartoonPlayDetailed$2$1$2.selectEpisode(this.state, this.index, this.items, this.secondState);
         case 1:
            return CartoonComponentKt$CartoonPlayDetailed$2$1$2.selectLine(this.state, this.index, this.items, this.secondState);
         // Any variant other than 0 or 1, for example 2 or 7, calls scrollToCurrent with the same
         // four values.
         default:
            return CartoonComponentKt$CartoonPlayDetailed$2$1$2.scrollToCurrent(this.state, this.index, this.items, this.secondState);
      }
   }
}
