/*
 * Closes the proxy, turning any thrown exception into a failed Result.
 */
package com.tortaza.easybangumi4.sourcelab

import com.tortaza.easybangumi4.plugin.source.utils.network.web.IWebProxy

private fun IWebProxy.discardVerificationStep(): Result<Unit> {
    return runCatching { close() }
}
