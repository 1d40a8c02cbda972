/*
 * Compose disposal hook for the source lab page: when the effect leaves composition, a run still
 * in the RUNNING phase is cancelled.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import androidx.compose.runtime.DisposableEffectResult

import com.tortaza.easybangumi4.sourcelab.LabPhase
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel

/**
 * 页面退出时，若仍在 RUNNING 则取消运行。
 */
class SourceLabDisposableEffect(
    private val vmInlined: SourceLabViewModel,
) : DisposableEffectResult {
    override fun dispose() {
          // Only RUNNING triggers cancel; every other phase is left untouched.
          if (vmInlined.state.value.phase == LabPhase.RUNNING) vmInlined.cancel()
    }

}
