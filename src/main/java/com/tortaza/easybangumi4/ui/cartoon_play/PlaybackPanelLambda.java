/*
 * Carries one int, three untyped slots and the changed and defaults values for six different
 * composables, and invoke casts the slots to the types the selected target expects. The two
 * constructors differ only in where the int sits in the parameter list and in the static types of
 * the second and third arguments; both take variant from the caller. Because the slots are
 * untyped, the variant must match what was stored, or the casts in invoke throw
 * ClassCastException.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.ui.common.FastScrollToTopFabKt;
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;
import com.tortaza.easybangumi4.v2.ui.story.StoryV2Kt;

import java.util.List;

import androidx.compose.runtime.Composer;

import ob.b_2;

import yb.a_2;
import yb.l_2;
import yb.p;

public final class PlaybackPanelLambda implements p {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   /**
    * Passed as the int argument in every branch: second parameter in the fab and play-line calls,
    * first in the option-list and story-actions calls.
    */
   public final int value;
   public final Object first;
   public final Object second;
   public final Object third;
   public final int changed;
   public final int defaults;

   /**
    * Here the int follows the first object and the third slot is typed a_2, which fits variants 1
    * to 4, where invoke casts third to a_2.
    */
   public PlaybackPanelLambda(Object first, int value, Object second, a_2 third, int changed, int defaults, int variant) {
      this.variant = variant;
      this.first = first;
      this.value = value;
      this.second = second;
      this.third = third;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Here the int leads and second is typed b_2; variant 5 later casts it to a_2, while variant 0
    * casts it to l_2.
    */
   public PlaybackPanelLambda(int value, Object first, b_2 second, Object third, int changed, int defaults, int variant) {
      this.variant = variant;
      this.value = value;
      this.first = first;
      this.second = second;
      this.third = third;
      this.changed = changed;
      this.defaults = defaults;
   }

   public final Object invoke(Object composer, Object flags) {
      switch (this.variant) {
         case 0:
            return PlayerPlaybackSettingsKt.optionListRecompose(this.value, (List)this.first, (l_2)this.second, (androidx.compose.ui.q_2)this.third, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 1:
            // Variants 1 to 3 share one argument shape and differ only in the type first is cast
            // to, taken from the lazy grid, lazy staggered-grid or lazy package respectively.
            return FastScrollToTopFabKt.gridFabRecompose((androidx.compose.foundation.lazy.grid.c0_2)this.first, this.value, (androidx.compose.foundation.layout.z0_2)this.second, (a_2)this.third, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 2:
            return FastScrollToTopFabKt.staggeredGridFabRecompose((androidx.compose.foundation.lazy.staggeredgrid.w)this.first, this.value, (androidx.compose.foundation.layout.z0_2)this.second, (a_2)this.third, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 3:
            return FastScrollToTopFabKt.listFabRecompose((androidx.compose.foundation.lazy.p)this.first, this.value, (androidx.compose.foundation.layout.z0_2)this.second, (a_2)this.third, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 4:
            return PlaybackDetailV2Kt.playLineListRecompose((List)this.first, this.value, (PlayLineWrapper)this.second, (a_2)this.third, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         // Variant 5 and any higher value cast all three slots to a_2.
         default:
            return StoryV2Kt.storyActionsRecompose(this.value, (a_2)this.first, (a_2)this.second, (a_2)this.third, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      }
   }
}
