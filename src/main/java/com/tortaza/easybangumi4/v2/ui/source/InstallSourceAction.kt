/*
 * Wraps one repository entry and its view model as a no-argument function, so calling it asks the
 * view model to install that entry.
 */
package com.tortaza.easybangumi4.v2.ui.source

import com.tortaza.easybangumi4.plugin.source.repository.RepositoryEntry
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositorySourceViewModel

internal class InstallSourceAction(
    private val viewModel: RepositorySourceViewModel,
    private val entry: RepositoryEntry,
) : () -> Unit {
    override fun invoke() {
        viewModel.installSource(entry)
    }
}
