/*
 * Wraps two notice composables with identical parameter lists so that either can be passed as a
 * two-argument function. Kind 0 calls updatePlayerActionNotice and any other kind calls
 * PlayerActionNotice in PlaybackDetailV2Kt. Both receive the two texts, callback, modifier and two
 * numbers in constructor order, followed by composer and changed.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;

import yb.a_2;

public final class PlaybackNoticeComposable implements yb.p {
   // selects which call invoke() makes
   public final int switching_field;
   public final String firstText;
   public final String secondText;
   /**
    * Forwarded, not invoked here; only the target composable decides when it runs.
    */
   public final a_2 callback;
   public final androidx.compose.ui.q_2 modifier;
   public final int firstNumber;
   public final int secondNumber;

   public PlaybackNoticeComposable(String firstText, String secondText, a_2 callback, androidx.compose.ui.q_2 modifier, int firstNumber, int secondNumber, int switchingField) {
      this.switching_field = switchingField;
      this.firstText = firstText;
      this.secondText = secondText;
      this.callback = callback;
      this.modifier = modifier;
      this.firstNumber = firstNumber;
      this.secondNumber = secondNumber;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object result;
      switch (this.switching_field) {
         case 0:
            result = PlayerActionNoticeKt.updatePlayerActionNotice(this.firstText, this.secondText, this.callback, this.modifier, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         default:
            // changed must be an Integer in either branch, or the cast throws before the notice is
            // drawn.
            result = PlaybackDetailV2Kt.PlayerActionNotice(this.firstText, this.secondText, this.callback, this.modifier, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
      }

      return result;
   }
}
