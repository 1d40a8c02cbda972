/*
 * Compose disposal hook for the star screen's selection mode. On dispose, it exits selection in
 * StarViewModel and clears the custom bottom bar held by MainViewModel.
 */
package com.tortaza.easybangumi4.v2.ui.star

import androidx.compose.runtime.DisposableEffectResult

import com.tortaza.easybangumi4.ui.main.MainViewModel
import com.tortaza.easybangumi4.ui.main.star.StarViewModel

/** dispose：退出 selection + 清除自定义底栏。 */
class StarV2SelectionDisposable(
    private val starViewModelInlined: StarViewModel,
    private val mainViewModelInlined: MainViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        starViewModelInlined.onSelectionExit()
        // Null removes any custom bottom bar left on MainViewModel.
        mainViewModelInlined.customBottomBar = null
    }

}
