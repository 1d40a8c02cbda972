/*
 * Binds a DetailedViewModel to one of four CartoonPlayKt actions, chosen by variant, so the action
 * can be passed around as a no-argument function.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import kotlin.jvm.functions.Function0;

public final class DetailedModelGetter implements Function0<Object> {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   public final DetailedViewModel viewModel;

   public DetailedModelGetter(DetailedViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   /**
    * Returns whatever the chosen CartoonPlayKt function returns; variant 3, or any value outside 0
    * to 2, calls reloadDetail.
    */
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            return CartoonPlayKt.refreshDetail(this.viewModel);
         case 1:
            return CartoonPlayKt.loadDetail(this.viewModel);
         case 2:
            return CartoonPlayKt.retryDetail(this.viewModel);
         default:
            return CartoonPlayKt.reloadDetail(this.viewModel);
      }
   }
}
