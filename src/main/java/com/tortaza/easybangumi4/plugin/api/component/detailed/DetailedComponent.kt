/*
 * Declares the detail component, which for one summary returns the title's detail together with
 * all of its play lines in a single result.
 */
package com.tortaza.easybangumi4.plugin.api.component.detailed

import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.Component
import com.tortaza.easybangumi4.plugin.api.entity.Cartoon
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine

/** A title's detail and its play lines. */
interface DetailedComponent : Component {
    suspend fun getAll(summary: CartoonSummary): SourceResult<Pair<Cartoon, List<PlayLine>>>
}
