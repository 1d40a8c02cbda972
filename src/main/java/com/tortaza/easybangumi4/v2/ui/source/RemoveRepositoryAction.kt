package com.tortaza.easybangumi4.v2.ui.source

import com.tortaza.easybangumi4.plugin.source.repository.RepositoryInfo
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositoryManageViewModel

/**
 * Click handler bound to one repository. Every invoke asks the same view model to remove that same
 * repository.
 */
internal class RemoveRepositoryAction(
    private val viewModel: RepositoryManageViewModel,
    private val repository: RepositoryInfo,
) : yb.a_2 {
    override fun invoke(): Any? {
        removeRepository()
        return ob.j_2.a
    }

    fun removeRepository() {
        viewModel.removeRepository(repository)
    }
}
