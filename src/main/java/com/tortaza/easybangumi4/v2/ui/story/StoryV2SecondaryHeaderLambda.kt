package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.h
import com.tortaza.easybangumi4.ui.story.local.LocalViewModel

internal class StoryV2SecondaryHeaderLambda(
    private val pagerState: PagerState,
    private val localViewModel: LocalViewModel,
) : (RowScope, Composer, Int) -> Unit {
    /**
     * Only bits 0 and 4 of changed are tested. For example, 16 and 18 both give 16 and may skip,
     * while 17 gives 17 and always runs the body.
     */
    override operator fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Inputs unchanged: skip to the end of the group when the composer allows it
        if ((changed and 17) == 16) {
            val composerImpl: ComposerImpl = composer as ComposerImpl
            if (composerImpl.C()) {
                composerImpl.P()
                return
            }
        }
        // The d_2.g element is emitted only while pagerState.j() returns 0. For any other value
        // this row content adds nothing.
        if (pagerState.j() == 0) {
            val composerImpl: ComposerImpl = composer as ComposerImpl
            composerImpl.U(-773149674)
            val modelChanged = composerImpl.h(localViewModel)
            val model: LocalViewModel = localViewModel
            // Reuse the remembered click callback unless the view model changed
            var remembered = composerImpl.L()
            // A remembered value identical to h.a also forces a new StoryLocalLambda, so one is
            // built even when the model is unchanged.
            if (modelChanged || remembered === h.a) {
                remembered = StoryLocalLambda(model, 0)
                composerImpl.e0(remembered)
            }
            val onClick = remembered as () -> Unit
            composerImpl.p(false)
            d_2.g(
                onClick,
                null,
                false,
                null,
                null,
                `ComposableSingletons$StoryV2Kt`.lambda_1,
                composerImpl,
                196608,
                30
            )
        }
    }

    companion object {
        // Resets the key of the given view model
        @JvmStatic
        fun clearKey(model: LocalViewModel) {
            model.changeKey("")
        }
    }
}
