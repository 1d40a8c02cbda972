/*
 * Captures nothing but a variant and, on each invoke, returns the result of one of eight
 * no-argument static functions, so a single class can serve as several fixed callbacks.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.jvm.functions.Function0;

public final class SettingsFactoryGetter implements Function0<Object> {
   // Which of the merged lambda bodies invoke() runs.
   public final int variant;

   public SettingsFactoryGetter(int variant) {
      this.variant = variant;
   }

   /**
    * Values 0 to 6 pick a specific function; 7 and every other value, negatives included, call
    * VideoComponentKt.emptyVideoAction.
    */
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            return CartoonComponentKt.onTitleClick();
         case 1:
            return CartoonDownloadComponentKt.onDialogDismiss();
         case 2:
            return PlayerPlaybackSettingsKt.onPanelNoOp();
         case 3:
            return CartoonDownloadComponentKt.emptyDownloadAction();
         case 4:
            return PlayerDanmakuControlState.getEmptyAction();
         case 5:
            return PlayerPlaybackSettingsKt.defaultDismiss();
         case 6:
            return PlayerPlaybackSettingsKt.defaultClick();
         default:
            return VideoComponentKt.emptyVideoAction();
      }
   }
}
