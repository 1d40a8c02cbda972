/*
 * Binds one repository to its view model as a no-argument callback; each call asks the view model
 * to remove that repository and returns Unit.
 */
package com.tortaza.easybangumi4.v2.ui.source

import com.tortaza.easybangumi4.plugin.source.repository.RepositoryInfo
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositoryManageViewModel

internal class RemoveRepositoryAction(
    private val viewModel: RepositoryManageViewModel,
    private val repository: RepositoryInfo,
) : () -> Any? {
    override fun invoke(): Any? {
        removeRepository()
        return Unit
    }

    fun removeRepository() {
        viewModel.removeRepository(repository)
    }
}
