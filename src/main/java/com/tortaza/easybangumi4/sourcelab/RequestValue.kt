/*
 * Runs the given suspending block on the IO dispatcher and returns its result.
 */
package com.tortaza.easybangumi4.sourcelab

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestValueSuspend(block: suspend () -> Any?): Any? {
    return withContext(Dispatchers.IO) { block() }
}
