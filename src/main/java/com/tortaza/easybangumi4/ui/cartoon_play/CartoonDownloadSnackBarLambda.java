package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.common.MoeSnackBarData;

/**
 * Both branches hand the same navigation and data to the download dialog's one snack bar handler
 * (the download list); the dialog builds kind 0.
 */
public final class CartoonDownloadSnackBarLambda implements kotlin.jvm.functions.Function1<Object, Object> {
   // selects which call invoke() makes
   public final int switching_field;
   public final androidx.navigation.NavHostController navigation;

   public CartoonDownloadSnackBarLambda(androidx.navigation.NavHostController navigation, int switchingField) {
      this.switching_field = switchingField;
      this.navigation = navigation;
   }

   @Override
   public final Object invoke(Object data) {
      Object result;
      switch (this.switching_field) {
         case 0:
            // data must be a MoeSnackBarData or null, or the cast throws ClassCastException.
            result = CartoonDownloadComponentKt.onSnackBar(this.navigation, (MoeSnackBarData)data);
            break;
         default:
            result = CartoonDownloadComponentKt.onSnackBar(this.navigation, (MoeSnackBarData)data);
      }

      return result;
   }
}
