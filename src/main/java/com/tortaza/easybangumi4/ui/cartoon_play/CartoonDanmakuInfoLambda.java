/*
 * Turns a two-argument call into one of three composable calls chosen by switching_field: 0 shows
 * cartoon info, 1 a loading danmaku bangumi entry, and any other value a loading danmaku comment
 * entry. The composer and changed arguments follow the captured value and number.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.danmaku.DanmakuBangumi;

public final class CartoonDanmakuInfoLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   // selects which call invoke() makes
   public final int switching_field;
   /**
    * Its runtime type must match the kind, or invoke throws ClassCastException: CartoonInfo for 0,
    * DanmakuBangumi for 1, String otherwise. A null value passes every cast.
    */
   public final Object value;
   public final int number;

   public CartoonDanmakuInfoLambda(Object value, int number, int switchingField) {
      this.switching_field = switchingField;
      this.value = value;
      this.number = number;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object result;
      switch (this.switching_field) {
         case 0:
            result = CartoonComponentKt.CartoonInfoContent((CartoonInfo)this.value, this.number, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         case 1:
            result = DanmakuComponentsKt.LoadingDanmakuBangumiInfo((DanmakuBangumi)this.value, this.number, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         default:
            result = DanmakuComponentsKt.LoadingDanmakuCommentInfo((String)this.value, this.number, (androidx.compose.runtime.i_2)composer, (Integer)changed);
      }

      return result;
   }
}
