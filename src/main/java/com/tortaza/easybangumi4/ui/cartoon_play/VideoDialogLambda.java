/*
 * Replays stored arguments into one of three composables: a video controller for variant 0 and two
 * EasyDialogKt dialog functions for 1 and every other value. The eight Object slots are reused
 * across variants, so the same field holds a view model in one case and a list or callback in
 * another, and invoke restores the types by casting. The view-model constructor always sets
 * variant 0, while the list constructor takes variant from the caller.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;
import com.tortaza.easybangumi4.ui.common.EasyDialogKt;

import java.util.List;

import androidx.compose.runtime.Composer;

import ob.b_2;

import yb.a_2;
import yb.l_2;
import yb.p;

public final class VideoDialogLambda implements p {
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   public final boolean flag;
   public final int changed;
   public final int defaults;
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   /**
    * seventh and eighth hold the second and third state holders in variant 0, and callbacks in the
    * dialog variants.
    */
   public final Object seventh;
   public final Object eighth;

   /**
    * Fixes variant 0; the three state holders go to sixth, seventh and eighth in that order,
    * matching the controller call.
    */
   public VideoDialogLambda(CartoonPlayingViewModel playingViewModel, CartoonPlayViewModel playViewModel, CartoonPlayingViewModel.PlayingState playingState, CartoonPlayViewModel.CartoonPlayState playState, loli.ball.easyplayer2.o_2 player, androidx.compose.runtime.z0_2 firstState, androidx.compose.runtime.z0_2 secondState, androidx.compose.runtime.z0_2 thirdState, boolean flag, int changed, int defaults) {
      this.first = playingViewModel;
      this.second = playViewModel;
      this.third = playingState;
      this.fourth = playState;
      this.fifth = player;
      this.sixth = firstState;
      this.seventh = secondState;
      this.eighth = thirdState;
      this.flag = flag;
      this.changed = changed;
      this.defaults = defaults;
      this.variant = 0;
   }

   /**
    * Meant for the dialog branches: with variant 0, invoke would cast the stored lists to
    * view-model types and throw ClassCastException.
    */
   public VideoDialogLambda(boolean flag, List first, List second, p third, p fourth, Object fifth, Object sixth, b_2 seventh, a_2 eighth, int changed, int defaults, int variant) {
      this.variant = variant;
      this.flag = flag;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.eighth = eighth;
      this.changed = changed;
      this.defaults = defaults;
   }

   public final Object invoke(Object composer, Object flags) {
      switch (this.variant) {
         case 0:
            return VideoComponentKt.videoControllerRecompose((CartoonPlayingViewModel)this.first, (CartoonPlayViewModel)this.second, (CartoonPlayingViewModel.PlayingState)this.third, (CartoonPlayViewModel.CartoonPlayState)this.fourth, (loli.ball.easyplayer2.o_2)this.fifth, (androidx.compose.runtime.z0_2)this.sixth, (androidx.compose.runtime.z0_2)this.seventh, (androidx.compose.runtime.z0_2)this.eighth, this.flag, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 1:
            // Variant 1 reads fifth as a String and sixth as l_2, while the default branch reads
            // fifth as p, sixth as String and seventh as l_2, so the two dialogs differ by one
            // shifted slot.
            return EasyDialogKt.easyDialogRecompose(this.flag, (List)this.first, (List)this.second, (p)this.third, (p)this.fourth, (String)this.fifth, (l_2)this.sixth, (a_2)this.seventh, (a_2)this.eighth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         default:
            return EasyDialogKt.easyDialogExtendedRecompose(this.flag, (List)this.first, (List)this.second, (p)this.third, (p)this.fourth, (p)this.fifth, (String)this.sixth, (l_2)this.seventh, (a_2)this.eighth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      }
   }
}
