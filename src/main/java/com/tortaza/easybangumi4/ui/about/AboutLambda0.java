package com.tortaza.easybangumi4.ui.about;

import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.C;
import com.tortaza.easybangumi4.v2.ui.about.AboutV2Kt;

/**
 * Any switching_field other than 0 takes the default branch, so captured must then be a
 * NavHostController. With 0
 * it must be a C.About.Url, or the cast throws.
 */
public final class AboutLambda0 implements kotlin.jvm.functions.Function0<Object> {
   // selects which call invoke() makes
   public final int switching_field;
   public final Object captured;

   public AboutLambda0(Object captured, int switchingField) {
      this.switching_field = switchingField;
      this.captured = captured;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.switching_field) {
         case 0:
            result = AboutV2Kt.onAboutClick((C.About.Url)this.captured);
            break;
         default:
            result = AboutV2Kt.onBackClick((NavHostController)this.captured);
      }

      return result;
   }
}
