/*
 * Runs a script's detail function for a summary and reads the result with toDetail.
 */
package com.tortaza.easybangumi4.plugin.source.js.component

import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.detailed.DetailedComponent
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.source.js.runtime.JSScope

/** `detail(summary)` of a script. */
class JSDetailedComponent(override val source: Source, private val scope: JSScope) : DetailedComponent {
    /**
     * The summary goes in as { id, source }. A verify.need thrown here reaches SourceResult.of as
     * JSNeedVerification, because no catch converts it.
     */
    override suspend fun getAll(summary: CartoonSummary) = SourceResult.of {
        toDetail(scope.call("detail", summary.toJs()), summary)
    }
}
