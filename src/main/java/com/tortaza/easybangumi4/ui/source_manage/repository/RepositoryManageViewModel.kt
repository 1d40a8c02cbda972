/*
 * Mirrors the controller's repository list into a state flow and reports the outcome of the last
 * add. addRepository runs on the caller's thread and writes its error, or null on success, into
 * the state before returning.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryController
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryInfo
import com.tortaza.inject.api.injectLazy
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * addError holds only the last attempt's message, and a successful add sets it back to null.
 */
data class RepositoryManageUiState(
    val repositories: List<RepositoryInfo> = emptyList(),
    val addError: String? = null,
)

/** Adds and removes repositories. */
class RepositoryManageViewModel : ViewModel() {

    private val repositoryController: RepositoryController by Inject.injectLazy()

    private val _state = MutableStateFlow(RepositoryManageUiState())
    val state: StateFlow<RepositoryManageUiState> = _state

    init {
        viewModelScope.launch {
            // Collected for the view model's whole life, so the list follows every list the
            // controller publishes.
            repositoryController.repositories.collect { list -> _state.update { it.copy(repositories = list) } }
        }
    }

    /** True when the repository was added; otherwise [RepositoryManageUiState.addError] says why. */
    fun addRepository(url: String): Boolean {
        val error = try {
            // A false result means the URL is already known and gives a fixed message; an
            // IllegalArgumentException's message is shown as it is.
            if (repositoryController.addRepository(url)) null else "仓库已存在"
        } catch (e: IllegalArgumentException) {
            e.message
        }
        _state.update { it.copy(addError = error) }
        return error == null
    }

    fun removeRepository(url: String) = repositoryController.removeRepository(url)
}
