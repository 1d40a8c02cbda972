/*
 * Wraps two click handlers of the download component as no-argument functions. Kind 0 calls
 * onClick and any other kind calls onDownloadDialogClick; each gets the captured state, model and
 * callback, in that order.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel;

import kotlin.jvm.functions.Function0;

public final class CartoonDownloadDialogLambda implements Function0<Object> {
   // selects which call invoke() makes
   public final int switching_field;
   public final CartoonDownloadReqModel.State state;
   public final CartoonDownloadReqModel model;
   /**
    * Stored and forwarded unchanged. invoke never calls it, so whether and when it runs is up to
    * the handler that receives it.
    */
   public final Function0 callback;

   public CartoonDownloadDialogLambda(CartoonDownloadReqModel.State state, CartoonDownloadReqModel model, Function0 callback, int switchingField) {
      this.switching_field = switchingField;
      this.state = state;
      this.model = model;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.switching_field) {
         case 0:
            result = CartoonDownloadComponentKt.onClick(this.state, this.model, this.callback);
            break;
         default:
            result = CartoonDownloadComponentKt.onDownloadDialogClick(this.state, this.model, this.callback);
      }

      return result;
   }
}
