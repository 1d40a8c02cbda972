package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import yb.a_2;

/**
 * Each variant calls a different handler with the same view model. Variant 3, and any value
 * outside 0 to 2, reaches reloadDetail.
 */
public final class DetailedModelGetter implements a_2 {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   public final DetailedViewModel viewModel;

   public DetailedModelGetter(DetailedViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   public final Object invoke() {
      switch (this.variant) {
         case 0:
            return CartoonPlayKt$CartoonPlay$18$compose$1$1.refreshDetail(this.viewModel);
         case 1:
            return CartoonPlayKt$CartoonPlay$4.loadDetail(this.viewModel);
         case 2:
            return CartoonPlayKt$CartoonPlay$4$1.retryDetail(this.viewModel);
         default:
            return CartoonPlayKt$CartoonPlay$4$1$6$2.reloadDetail(this.viewModel);
      }
   }
}
