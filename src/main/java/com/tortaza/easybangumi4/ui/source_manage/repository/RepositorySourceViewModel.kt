/*
 * Merges two streams into one UI state. The first is the configured sources that the source
 * controller reports as installed, keyed by source key with their version code. The second is the
 * entries fetched from every repository. Each repository list that is published runs refresh,
 * which cancels any fetch still running, so only the latest list's result lands. An install
 * downloads the entry through the repository controller, hands it to the source controller, and
 * keeps the outcome in installState until dismissInstall.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryController
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryEntry
import com.tortaza.inject.api.injectLazy
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * loading starts true because init starts the first fetch.
 */
data class RepositorySourceUiState(
    val loading: Boolean = true,
    val entries: List<RepositoryEntry> = emptyList(),
    val warnings: List<String> = emptyList(),
    val installedSources: Map<String, RepositorySourceViewModel.InstalledSource> = emptyMap(),
    val installState: RepositorySourceViewModel.InstallState = RepositorySourceViewModel.InstallState.Idle,
)

/**
 * The entries of all repositories with the warnings of their indexes (a repository that can't be
 * read is one warning), which of them are installed, and installing one.
 */
class RepositorySourceViewModel : ViewModel() {

    /** The installed source of an entry's key, for its button: install, update or installed. */
    data class InstalledSource(val key: String, val versionCode: Int)

    /**
     * Idle, then Installing while one install runs, then Finished with its message until
     * dismissInstall returns to Idle.
     */
    sealed class InstallState {
        data object Idle : InstallState()
        data class Installing(val key: String) : InstallState()
        data class Finished(val message: String, val success: Boolean) : InstallState()
    }

    private val repositoryController: RepositoryController by Inject.injectLazy()
    private val sourceController: SourceController by Inject.injectLazy()
    private val sourceStateCase: SourceStateCase by Inject.injectLazy()

    private val _state = MutableStateFlow(RepositorySourceUiState())
    val state: StateFlow<RepositorySourceUiState> = _state

    /**
     * The running fetch, kept so that a newer refresh can cancel it.
     */
    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            // Recomputed on every list of configured sources, each time replacing the whole map.
            sourceStateCase.flowConfigSources().collect { list ->
                val installed = list.filter { sourceController.isInstalled(it.key) }
                    .associate { it.key to InstalledSource(it.key, it.source.versionCode) }
                _state.update { it.copy(installedSources = installed) }
            }
        }
        viewModelScope.launch {
            // Each repository list that is published starts a new fetch.
            repositoryController.repositories.collect { refresh() }
        }
    }

    fun refresh() {
        // Cancelling first keeps an older, slower fetch from overwriting newer results.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _state.update { it.copy(loading = true) }
            val entries = arrayListOf<RepositoryEntry>()
            val warnings = arrayListOf<String>()
            // Repositories are fetched one after another in list order, and entries and warnings
            // keep that order.
            repositoryController.repositories.value.forEach { repository ->
                try {
                    val index = repositoryController.fetchRepoEntries(repository)
                    entries += index.entries
                    warnings += index.warnings
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other failure becomes one warning that starts with the repository URL,
                    // and the remaining repositories are still fetched.
                    warnings += "${repository.url}：${e.message}"
                }
            }
            // A cancelled job never gets here; the newer job already set loading and will write
            // its own results.
            _state.update { it.copy(loading = false, entries = entries, warnings = warnings) }
        }
    }

    /** Downloads and loads the entry's script; the source is usable as soon as it loads. */
    fun installSource(entry: RepositoryEntry) {
        // An install requested while another runs is ignored, not queued.
        if (_state.value.installState is InstallState.Installing) return
        _state.update { it.copy(installState = InstallState.Installing(entry.key)) }
        viewModelScope.launch {
            val finished = try {
                // The download must finish before install, and a failure in either step ends as an
                // unsuccessful Finished with the exception's message.
                val source = sourceController.install(repositoryController.download(entry))
                InstallState.Finished("${source.label} 已安装", true)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not reported as a failed install.
                throw e
            } catch (e: Exception) {
                InstallState.Finished("安装失败：${e.message}", false)
            }
            _state.update { it.copy(installState = finished) }
        }
    }

    /**
     * Going back to Idle clears the shown outcome.
     */
    fun dismissInstall() = _state.update { it.copy(installState = InstallState.Idle) }
}
