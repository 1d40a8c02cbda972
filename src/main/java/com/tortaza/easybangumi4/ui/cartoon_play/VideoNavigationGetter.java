/*
 * Binds a player control model, an Activity and a NavHostController to one of two back handlers in
 * VideoComponentKt, chosen by variant, for use as a no-argument function.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class VideoNavigationGetter implements Function0<Object> {
   public final Activity activity;
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;
   public final androidx.navigation.NavHostController navController;
   public final loli.ball.easyplayer2.ControlViewModel player;

   /**
    * Parameters arrive as player, activity, navController, the same order both handlers take them.
    */
   public VideoNavigationGetter(loli.ball.easyplayer2.ControlViewModel player, Activity activity, androidx.navigation.NavHostController navController, int variant) {
      this.variant = variant;
      this.player = player;
      this.activity = activity;
      this.navController = navController;
   }

   public final Object invoke() {
      switch (this.variant) {
         case 0:
            return VideoComponentKt.handleFullscreenBack(this.player, this.activity, this.navController);
         // Any variant other than 0 uses handleBack instead of handleFullscreenBack.
         default:
            return VideoComponentKt.handleBack(this.player, this.activity, this.navController);
      }
   }
}
