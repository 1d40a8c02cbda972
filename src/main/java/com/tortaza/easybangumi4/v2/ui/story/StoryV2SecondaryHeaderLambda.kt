package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.ui.common.composeWith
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
            val composerImpl: Composer = composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The button is emitted only while the pager shows page 0. For any other page this row
        // content adds nothing.
        if (pagerState.currentPage == 0) {
            val composerImpl: Composer = composer
            composerImpl.startReplaceGroup(-773149674)
            val modelChanged = composerImpl.changed(localViewModel)
            val model: LocalViewModel = localViewModel
            // Reuse the remembered click callback unless the view model changed
            var remembered = composerImpl.rememberedValue()
            // A remembered value identical to Composer.Empty also forces a new StoryLocalLambda, so
            // one is built even when the model is unchanged.
            if (modelChanged || remembered === Composer.Empty) {
                remembered = StoryLocalLambda(model, 0)
                composerImpl.updateRememberedValue(remembered)
            }
            val onClick = remembered as () -> Unit
            composerImpl.endReplaceGroup()
            composeWith(composerImpl, 0) { IconButton(onClick, content = ComposableSingletonsStoryV2Kt.lambda1) }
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
