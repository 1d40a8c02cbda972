/*
 * Installs tap, slide and long-press fast-forward gesture handling on the given GestureController,
 * in that order, from a composable context.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.runtime.Composable

import com.tortaza.easy_i18n.R

import androidx.compose.ui.res.stringResource

import loli.ball.easyplayer2.GestureController
import loli.ball.easyplayer2.GestureState
import loli.ball.easyplayer2.LongPressFastForward
import loli.ball.easyplayer2.SlideGestures
import loli.ball.easyplayer2.TapGestures

object VideoComponentLambda2 {
    @Composable
    operator fun invoke(
        gestureController: GestureController,
        it: GestureState,
    ) {
        gestureController.TapGestures()
        gestureController.SlideGestures()
        // The label comes from the long_press_fast_forward string resource, so it is resolved
        // during composition and follows the app's language.
        gestureController.LongPressFastForward(stringResource(R.string.long_press_fast_forward))
    }

}
