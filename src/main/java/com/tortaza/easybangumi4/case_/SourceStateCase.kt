/*
 * Gives screens SourceController's bundle and config-source flows with null values removed.
 */
package com.tortaza.easybangumi4.case_

import com.tortaza.easybangumi4.plugin.source.ConfigSource
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The sources as screens follow them: from the first load on, a new value at each change. */
class SourceStateCase(private val sourceController: SourceController) {

    /**
     * Null emissions from the controller are skipped, never replaced by an empty value.
     */
    fun flowBundle(): Flow<SourceBundle> = sourceController.bundle.filterNotNull()

    fun flowConfigSources(): Flow<List<ConfigSource>> = sourceController.configSources.filterNotNull()
}
