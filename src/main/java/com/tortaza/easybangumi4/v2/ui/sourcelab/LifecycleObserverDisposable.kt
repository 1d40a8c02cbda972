/*
 * Implements the result that a DisposableEffect's onDispose returns, so removing the lifecycle
 * observer and stopping a running diagnosis happen together when the effect leaves.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.tortaza.easybangumi4.sourcelab.LabPhase
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel

/**
 * Detaches the lifecycle observer and cancels a still-running diagnosis when the screen leaves composition.
 */
class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
    private val vm: SourceLabViewModel,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
        // The phase is read at dispose time, and only RUNNING leads to cancel; any other phase is
        // left alone by this call.
        if (vm.state.value.phase == LabPhase.RUNNING) {
            vm.cancel()
        }
    }
}
