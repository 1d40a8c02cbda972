/*
 * Adapts the download component's four-argument onClick to a no-argument function by capturing a
 * callback, request model, state and navigation controller when it is built. invoke passes them in
 * exactly the constructor's order, so callers must supply them in that order. None of them is
 * checked for null here.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel;

import kotlin.jvm.functions.Function0;

/**
 * Both branches forward the same captured values to the download dialog's one confirm handler;
 * the dialog builds kind 0.
 */
public final class CartoonDownloadStateLambda implements Function0<Object> {
   // selects which call invoke() makes
   public final int switching_field;
   public final Function0 callback;
   public final CartoonDownloadReqModel model;
   /**
    * The same state object captured at construction goes to every invoke call; nothing here copies
    * it.
    */
   public final CartoonDownloadReqModel.State state;
   public final androidx.navigation.NavHostController navigation;

   public CartoonDownloadStateLambda(Function0 callback, CartoonDownloadReqModel model, CartoonDownloadReqModel.State state, androidx.navigation.NavHostController navigation, int switchingField) {
      this.switching_field = switchingField;
      this.callback = callback;
      this.model = model;
      this.state = state;
      this.navigation = navigation;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.switching_field) {
         case 0:
            result = CartoonDownloadComponentKt.onClick(this.callback, this.model, this.state, this.navigation);
            break;
         default:
            result = CartoonDownloadComponentKt.onClick(this.callback, this.model, this.state, this.navigation);
      }

      return result;
   }
}
