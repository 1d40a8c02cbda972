/*
 * Adapts two click handlers to a no-argument function. The constructor decides the kind: 0 for the
 * download dialog click and 1 for the story click. Each instance keeps a state holder plus three
 * typed values.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonStoryViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import kotlin.Triple;

import yb.a_2;

public final class CartoonPlayStoryLambda implements a_2 {
   // selects which call invoke() makes
   public final int switching_field;
   /**
    * Kept outside the generic slots. Both kinds pass it, but kind 0 passes it as the first
    * argument and kind 1 as the last.
    */
   public final androidx.compose.runtime.z0_2 stateHolder;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Always kind 0. invoke casts first, second and third back to state, model and dialog.
    */
   public CartoonPlayStoryLambda(androidx.compose.runtime.z0_2 stateHolder, CartoonDownloadReqModel.State state, CartoonDownloadReqModel model, CartoonDownloadReqModel.Dialog dialog) {
      this.switching_field = 0;
      this.stateHolder = stateHolder;
      this.first = state;
      this.second = model;
      this.third = dialog;
   }

   /**
    * Always kind 1. The values come back in the order storyViewModel, triple, detailedViewModel,
    * stateHolder.
    */
   public CartoonPlayStoryLambda(CartoonStoryViewModel storyViewModel, Triple triple, DetailedViewModel detailedViewModel, androidx.compose.runtime.z0_2 stateHolder) {
      this.switching_field = 1;
      this.first = storyViewModel;
      this.second = triple;
      this.third = detailedViewModel;
      this.stateHolder = stateHolder;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.switching_field) {
         case 0:
            result = CartoonDownloadComponentKt$CartoonDownloadDialog$5.onClick(this.stateHolder, (CartoonDownloadReqModel.State)this.first, (CartoonDownloadReqModel)this.second, (CartoonDownloadReqModel.Dialog)this.third);
            break;
         default:
            result = CartoonPlayKt$CartoonPlay$4$1$6$2.onClick((CartoonStoryViewModel)this.first, (Triple)this.second, (DetailedViewModel)this.third, this.stateHolder);
      }

      return result;
   }
}
