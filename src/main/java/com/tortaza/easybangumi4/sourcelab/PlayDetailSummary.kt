/*
 * Fetches the full detail for a summary and unwraps the component's result with value().
 */
package com.tortaza.easybangumi4.sourcelab

import com.tortaza.easybangumi4.plugin.api.component.detailed.DetailedComponent
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary

internal suspend fun playDetailSummary(
    detailed: DetailedComponent,
    summary: CartoonSummary,
) = detailed.getAll(summary).value()
