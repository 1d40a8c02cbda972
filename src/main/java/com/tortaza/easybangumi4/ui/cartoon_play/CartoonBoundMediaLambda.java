/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an Integer. Each constructor fixes the variant. The view-model constructor sets 0
 * and routes invoke to CartoonPlayKt.cartoonPlayContentRecompose. The binding constructor sets 1
 * and routes to BoundMediaV2Kt.boundMediaRecompose. The Object-typed fields are shared slots whose
 * meaning depends on the variant, and invoke casts them back to the types that constructor stored.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;
import com.tortaza.easybangumi4.v2.ui.playback.BoundMediaV2Kt;

import java.util.List;

import androidx.compose.runtime.Composer;

import ob.b_2;

import yb.a_2;
import yb.l_2;
import yb.p;

public final class CartoonBoundMediaLambda implements p {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   /**
    * Passed as the first argument to whichever target invoke calls, in both variants.
    */
   public final boolean flag;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   public final Object seventh;
   /**
    * Declared as b_2 but holds an l_2 callback in variant 0 and an a_2 action in variant 1; invoke
    * casts it to match.
    */
   public final b_2 eighth;
   public final l_2 firstCallback;
   public final l_2 secondCallback;
   /**
    * changed and defaults are copied verbatim into the target call; neither is read here.
    */
   public final int changed;
   public final int defaults;

   /**
    * Sets variant 1, so invoke takes the default branch; the binding goes into the fifth slot and
    * the two lists into sixth and seventh, matching the casts there.
    */
   public CartoonBoundMediaLambda(boolean flag, String first, String second, Object third, String fourth, l_2 firstCallback, CartoonEpisodeBinding binding, List firstList, List secondList, a_2 action, l_2 secondCallback, int changed, int defaults) {
      this.variant = 1;
      this.flag = flag;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.firstCallback = firstCallback;
      this.fifth = binding;
      this.sixth = firstList;
      this.seventh = secondList;
      this.eighth = action;
      this.secondCallback = secondCallback;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Sets variant 0; the three state objects fill fifth to seventh, and the third callback is
    * stored in eighth rather than in a dedicated field.
    */
   public CartoonBoundMediaLambda(boolean flag, loli.ball.easyplayer2.o_2 player, DetailedViewModel detailedViewModel, CartoonPlayViewModel playViewModel, CartoonPlayingViewModel playingViewModel, DetailedViewModel.DetailState detailState, CartoonPlayViewModel.CartoonPlayState playState, CartoonPlayingViewModel.PlayingState playingState, l_2 firstCallback, l_2 secondCallback, l_2 thirdCallback, int changed, int defaults) {
      this.variant = 0;
      this.flag = flag;
      this.first = player;
      this.second = detailedViewModel;
      this.third = playViewModel;
      this.fourth = playingViewModel;
      this.fifth = detailState;
      this.sixth = playState;
      this.seventh = playingState;
      this.firstCallback = firstCallback;
      this.secondCallback = secondCallback;
      this.eighth = thirdCallback;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * composer must be a Composer or null and flags an Integer, otherwise the casts throw
    * ClassCastException; the target's return value is passed back unchanged.
    */
   public final Object invoke(Object composer, Object flags) {
      switch (this.variant) {
         case 0:
            return CartoonPlayKt.cartoonPlayContentRecompose(this.flag, (loli.ball.easyplayer2.o_2)this.first, (DetailedViewModel)this.second, (CartoonPlayViewModel)this.third, (CartoonPlayingViewModel)this.fourth, (DetailedViewModel.DetailState)this.fifth, (CartoonPlayViewModel.CartoonPlayState)this.sixth, (CartoonPlayingViewModel.PlayingState)this.seventh, this.firstCallback, this.secondCallback, (l_2)this.eighth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         // Any variant other than 0 lands here, and of the two constructors only the binding one
         // produces such a value.
         default:
            return BoundMediaV2Kt.boundMediaRecompose(this.flag, (String)this.first, (String)this.second, this.third, (String)this.fourth, this.firstCallback, (CartoonEpisodeBinding)this.fifth, (List)this.sixth, (List)this.seventh, (a_2)this.eighth, this.secondCallback, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      }
   }
}
