/*
 * Binds a flag and two objects to a one-argument function. Kind 0 calls videoStoryEffect with an
 * Activity, and any other kind forwards an Integer argument to onPageSelected.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import android.app.Activity;

import androidx.compose.foundation.pager.b_2;

import com.tortaza.easybangumi4.v2.ui.story.StoryV2Kt;

import jc.c_2;

public final class VideoStoryComposableLambda implements kotlin.jvm.functions.Function1<Object, Object> {
   // selects which call invoke() makes
   public final int switching_field;
   public final boolean flag;
   public final Object first;
   public final Object second;

   /**
    * The parameter order differs from the fields: first, then the kind, then second, then flag.
    */
   public VideoStoryComposableLambda(Object first, int switchingField, Object second, boolean flag) {
      this.switching_field = switchingField;
      this.flag = flag;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object argument) {
      Object result;
      switch (this.switching_field) {
         case 0:
            result = VideoComponentKt.videoStoryEffect(this.flag, (loli.ball.easyplayer2.o_2)this.first, (Activity)this.second, (androidx.compose.runtime.g0_2)argument);
            break;
         default:
            // The argument must be an Integer here, while kind 0 casts it to the type the effect
            // expects instead.
            result = StoryV2Kt.onPageSelected(this.flag, (c_2)this.first, (b_2)this.second, (Integer)argument);
      }

      return result;
   }
}
