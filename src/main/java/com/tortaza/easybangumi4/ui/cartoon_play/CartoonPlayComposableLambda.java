/*
 * Packs the arguments of eight different composable calls into one class, so that each can be
 * passed where a two-argument function is expected. Each constructor drops its values into the
 * shared slots first to sixth, plus two ints, in a layout particular to its kind. invoke casts the
 * slots back in the order the chosen target expects and appends the composer and changed
 * arguments. Four constructors fix the kind (0, 6, 7 and 1); the other two take it from the
 * caller.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.base.preferences.Preference;
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig;
import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.common.PreferenceKt;
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;
import com.tortaza.easybangumi4.ui.common.page.CartoonPagePresentation;
import com.tortaza.easybangumi4.ui.common.page.SourcePageTabRole;
import com.tortaza.easybangumi4.ui.common.page.list.SourceListPageKt;
import com.tortaza.easybangumi4.ui.common.page.list.SourceListViewModel;
import com.tortaza.easybangumi4.ui.common.proc.SortState;
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;
import com.tortaza.easybangumi4.v2.ui.star.StarListV1CopyV2Kt;

import java.util.List;
import java.util.Set;

import yb.a_2;

public final class CartoonPlayComposableLambda implements yb.p {
   // selects which call invoke() makes
   public final int switching_field;
   /**
    * General-purpose slots whose content depends on switching_field, so reading a slot must use
    * the cast that invoke applies for that kind.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   /**
    * Passed through unchanged. Most targets take them just before the composer, but kind 6 passes
    * firstNumber as its second argument and secondNumber after the two actions.
    */
   public final int firstNumber;
   public final int secondNumber;

   /**
    * Always kind 0. The slots scatter the values, but invoke reads them back as config, callback,
    * firstAction, modifier, text, secondAction, which is the order of these parameters.
    */
   public CartoonPlayComposableLambda(DanmakuDisplayConfig config, yb.l_2 callback, a_2 firstAction, androidx.compose.ui.q_2 modifier, String text, a_2 secondAction, int firstNumber, int secondNumber) {
      this.switching_field = 0;
      this.second = config;
      this.sixth = callback;
      this.third = firstAction;
      this.first = modifier;
      this.fifth = text;
      this.fourth = secondAction;
      this.firstNumber = firstNumber;
      this.secondNumber = secondNumber;
   }

   /**
    * Used for kinds 2 and 3: for kind 2, value is cast like the two content arguments, and for
    * kind 3 it must be a List. Other kinds read these slots with other casts; kind 1, for example,
    * would cast preference to String and throw.
    */
   public CartoonPlayComposableLambda(androidx.compose.ui.q_2 modifier, yb.p firstContent, yb.p secondContent, Object value, Preference preference, yb.l_2 callback, int firstNumber, int secondNumber, int switchingField) {
      this.switching_field = switchingField;
      this.first = modifier;
      this.second = firstContent;
      this.third = secondContent;
      this.fourth = value;
      this.fifth = preference;
      this.sixth = callback;
      this.firstNumber = firstNumber;
      this.secondNumber = secondNumber;
   }

   /**
    * Used for kinds 4 and 5. Kind 4 needs page to be a List, presentationOrModel a
    * CartoonPagePresentation and role a SourcePageTabRole. Kind 5 needs page to be a
    * SourcePage.SingleCartoonPage, presentationOrModel a SourceListViewModel and role a
    * CartoonPagePresentation. A mismatch throws ClassCastException in invoke.
    */
   public CartoonPlayComposableLambda(CoverStarViewModel coverStarViewModel, Object page, androidx.compose.foundation.lazy.grid.c0_2 gridState, androidx.compose.foundation.lazy.staggeredgrid.w staggeredGridState, Object presentationOrModel, Enum role, int firstNumber, int secondNumber, int switchingField) {
      this.switching_field = switchingField;
      this.second = coverStarViewModel;
      this.sixth = page;
      this.third = gridState;
      this.fourth = staggeredGridState;
      this.first = presentationOrModel;
      this.fifth = role;
      this.firstNumber = firstNumber;
      this.secondNumber = secondNumber;
   }

   /**
    * Always kind 6. The slots are shuffled, with sortState in first and playState in sixth, yet
    * invoke passes the values back in this parameter order.
    */
   public CartoonPlayComposableLambda(List list, int firstNumber, CartoonPlayViewModel.CartoonPlayState playState, SortState sortState, yb.p content, a_2 firstAction, a_2 secondAction, int secondNumber) {
      this.switching_field = 6;
      this.second = list;
      this.firstNumber = firstNumber;
      this.sixth = playState;
      this.first = sortState;
      this.fifth = content;
      this.third = firstAction;
      this.fourth = secondAction;
      this.secondNumber = secondNumber;
   }

   /**
    * Always kind 7, which invoke handles in the default branch. The values come back out in this
    * parameter order.
    */
   public CartoonPlayComposableLambda(List list, Set set, a_2 action, yb.l_2 firstCallback, yb.l_2 secondCallback, androidx.compose.ui.input.nestedscroll.a_2 nestedScroll, int firstNumber, int secondNumber) {
      this.switching_field = 7;
      this.second = list;
      this.fourth = set;
      this.third = action;
      this.sixth = firstCallback;
      this.first = secondCallback;
      this.fifth = nestedScroll;
      this.firstNumber = firstNumber;
      this.secondNumber = secondNumber;
   }

   /**
    * Always kind 1. firstText lands in fifth and secondText in fourth, and invoke reads fifth
    * before fourth, so PreferenceTitle still receives firstText first.
    */
   public CartoonPlayComposableLambda(androidx.compose.ui.q_2 modifier, yb.p firstContent, yb.p secondContent, String firstText, String secondText, yb.l_2 callback, int firstNumber, int secondNumber) {
      this.switching_field = 1;
      this.first = modifier;
      this.second = firstContent;
      this.third = secondContent;
      this.fifth = firstText;
      this.fourth = secondText;
      this.sixth = callback;
      this.firstNumber = firstNumber;
      this.secondNumber = secondNumber;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object result;
      // Every branch casts changed to Integer, so a second argument of any other type throws
      // before the target is reached.
      switch (this.switching_field) {
         case 0:
            result = PlayerPlaybackSettingsKt.PlayerDanmakuSettings((DanmakuDisplayConfig)this.second, (yb.l_2)this.sixth, (a_2)this.third, (androidx.compose.ui.q_2)this.first, (String)this.fifth, (a_2)this.fourth, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         case 1:
            result = PreferenceKt.PreferenceTitle((androidx.compose.ui.q_2)this.first, (yb.p)this.second, (yb.p)this.third, (String)this.fifth, (String)this.fourth, (yb.l_2)this.sixth, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         case 2:
            result = PreferenceKt.PreferenceAction((androidx.compose.ui.q_2)this.first, (yb.p)this.second, (yb.p)this.third, (yb.p)this.fourth, (Preference)this.fifth, (yb.l_2)this.sixth, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         case 3:
            result = PreferenceKt.PreferenceDropdown((androidx.compose.ui.q_2)this.first, (yb.p)this.second, (yb.p)this.third, (List)this.fourth, (Preference)this.fifth, (yb.l_2)this.sixth, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         case 4:
            // Kinds 4 and 5 use the second, third and fourth slots the same way, for the view
            // model and the two grid states. They differ only in how first, fifth and sixth are
            // cast.
            result = SourceListPageKt.SourceListContent((CoverStarViewModel)this.second, (List)this.sixth, (androidx.compose.foundation.lazy.grid.c0_2)this.third, (androidx.compose.foundation.lazy.staggeredgrid.w)this.fourth, (CartoonPagePresentation)this.first, (SourcePageTabRole)this.fifth, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         case 5:
            result = SourceListPageKt.DropdownMenuTag((CoverStarViewModel)this.second, (SourcePage.SingleCartoonPage)this.sixth, (androidx.compose.foundation.lazy.grid.c0_2)this.third, (androidx.compose.foundation.lazy.staggeredgrid.w)this.fourth, (SourceListViewModel)this.first, (CartoonPagePresentation)this.fifth, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         case 6:
            result = PlaybackDetailV2Kt.SnifferDebugPanel((List)this.second, this.firstNumber, (CartoonPlayViewModel.CartoonPlayState)this.sixth, (SortState)this.first, (yb.p)this.fifth, (a_2)this.third, (a_2)this.fourth, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
            break;
         default:
            // Any kind other than 0 to 6 ends here, including negative values given to the
            // caller-chosen constructors. second must then be a List and fourth a Set.
            result = StarListV1CopyV2Kt.StarContentV1New((List)this.second, (Set)this.fourth, (a_2)this.third, (yb.l_2)this.sixth, (yb.l_2)this.first, (androidx.compose.ui.input.nestedscroll.a_2)this.fifth, this.firstNumber, this.secondNumber, (androidx.compose.runtime.i_2)composer, (Integer)changed);
      }

      return result;
   }
}
