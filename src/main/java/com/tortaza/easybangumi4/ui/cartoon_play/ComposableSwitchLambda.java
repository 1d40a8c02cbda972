/*
 * Lets three composables with one parameter shape (two objects, a flag and two ints, then composer
 * and changed) be passed as a two-argument function. switching_field 0 draws the danmaku control,
 * 1 the cartoon page scaffold, and any other value the source list page group. flag and both
 * numbers go through unchanged in every branch.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage;
import com.tortaza.easybangumi4.ui.common.page.CartoonPagePresentation;
import com.tortaza.easybangumi4.ui.common.page.CartoonPageUIKt;
import com.tortaza.easybangumi4.ui.common.page.listgroup.SourceListPageGroupKt;

public final class ComposableSwitchLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   // selects which call invoke() makes
   public final int switching_field;
   /**
    * Cast per kind in invoke: first becomes a PlayerDanmakuControlState, a SourcePage or a
    * SourcePage.Group. second is cast to the modifier type for kind 0 and to
    * CartoonPagePresentation otherwise. A wrong pairing throws ClassCastException only when invoke
    * runs, not at construction.
    */
   public final Object first;
   public final Object second;
   public final boolean flag;
   public final int firstNumber;
   public final int secondNumber;

   public ComposableSwitchLambda(Object first, Object second, boolean flag, int firstNumber, int secondNumber, int switchingField) {
      this.switching_field = switchingField;
      this.first = first;
      this.second = second;
      this.flag = flag;
      this.firstNumber = firstNumber;
      this.secondNumber = secondNumber;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object result;
      switch (this.switching_field) {
         case 0:
            result = VideoComponentKt.PlayerDanmakuControl((PlayerDanmakuControlState)this.first, (androidx.compose.ui.q_2)this.second, this.flag, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         case 1:
            result = CartoonPageUIKt.CartoonPageScaffold((SourcePage)this.first, (CartoonPagePresentation)this.second, this.flag, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         default:
            result = SourceListPageGroupKt.SourceListPageGroup((SourcePage.Group)this.first, (CartoonPagePresentation)this.second, this.flag, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
      }

      return result;
   }
}
