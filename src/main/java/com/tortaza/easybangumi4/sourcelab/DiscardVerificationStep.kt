package com.tortaza.easybangumi4.sourcelab

import androidx.media3.exoplayer.r1_2
import com.tortaza.easybangumi4.plugin.source.utils.network.web.IWebProxy

private fun IWebProxy.discardVerificationStep(): Result<Unit> {
    // runCatching turns any exception from this call into a failed Result.
    return runCatching { r1_2.P(this) }
}
