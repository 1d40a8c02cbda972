/*
 * Wraps the download dialog's confirm and dismiss actions as no-argument functions. Kind 0 calls
 * onConfirm and any other kind calls onDismiss; both get the same captured model and dialog, in
 * that order.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel;

import kotlin.jvm.functions.Function0;

public final class CartoonDownloadDialogActionLambda implements Function0<Object> {
   // selects which call invoke() makes
   public final int switching_field;
   /**
    * Model and dialog are final, so one instance always acts on the same dialog however often it
    * is invoked.
    */
   public final CartoonDownloadReqModel model;
   public final CartoonDownloadReqModel.Dialog dialog;

   public CartoonDownloadDialogActionLambda(CartoonDownloadReqModel model, CartoonDownloadReqModel.Dialog dialog, int switchingField) {
      this.switching_field = switchingField;
      this.model = model;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.switching_field) {
         case 0:
            result = CartoonDownloadComponentKt.onConfirm(this.model, this.dialog);
            break;
         default:
            result = CartoonDownloadComponentKt.onDismiss(this.model, this.dialog);
      }

      return result;
   }
}
