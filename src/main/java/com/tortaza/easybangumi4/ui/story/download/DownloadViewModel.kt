/*
 * Combines the manager's task list, a local selection set and the id of the task whose dialog is
 * open into one eagerly started StateFlow. Selection and dialog hold task uuids rather than
 * objects, so each list emission resolves them again. Ids of removed tasks drop out of
 * selectionIds, and the dialog becomes null once its task is gone. Taps, selection changes,
 * retries and deletes reach the manager by task uuid.
 */
package com.tortaza.easybangumi4.ui.story.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadTaskManager
import com.tortaza.easybangumi4.cartoon.story.download.engine.QuickDownloadEngineDescriptor
import com.tortaza.easybangumi4.cartoon.story.download.engine.QuickDownloadToggleResult
import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadRuntime
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The download tab: the tasks, their selection and the resume dialog of a paused or failed one. */
class DownloadViewModel(
    private val manager: CartoonDownloadTaskManager = Inject.get(),
) : ViewModel() {

    data class State(
        val list: List<CartoonDownloadInfo> = emptyList(),
        val selectionIds: Set<String> = emptySet(),
        /** The task whose resume dialog shows. */
        val dialog: CartoonDownloadInfo? = null,
    )

    private val selection = MutableStateFlow<Set<String>>(emptySet())
    private val dialog = MutableStateFlow<String?>(null)

    /**
     * For example, a selection of {a, b} while the list holds only a gives selectionIds {a}, while
     * the raw selection flow still keeps b. Eagerly keeps state.value current for selectAll and
     * reverseSelection.
     */
    val state: StateFlow<State> = combine(manager.infoFlow, selection, dialog) { list, selection, dialog ->
        State(list, selection.filterTo(HashSet()) { id -> list.any { it.req.uuid == id } }, list.find { it.req.uuid == dialog })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State())

    /** The engines a task may be retried with. */
    val engines: List<QuickDownloadEngineDescriptor> get() = manager.registry.getDescriptors()

    /** A tap: a running task pauses; a paused or failed one opens the resume dialog. */
    fun clickDownloadInfo(item: CartoonDownloadInfo) {
        // A task with no runtime or no status is handled like a paused one: the dialog opens
        // instead of a toggle.
        val state = item.runtime?.status?.value?.state
        if (state == null || state == CartoonDownloadRuntime.State.PAUSED || state == CartoonDownloadRuntime.State.ERROR) {
            dialog.value = item.req.uuid
        } else if (manager.toggle(item.req.uuid) == QuickDownloadToggleResult.UNSUPPORTED) {
            "这个下载引擎不支持暂停".moeSnackBar()
        }
    }

    fun selectDownloadInfo(item: CartoonDownloadInfo) {
        val id = item.req.uuid
        // Toggles membership, so a second tap on the same task removes it.
        selection.value = if (id in selection.value) selection.value - id else selection.value + id
    }

    fun onSelectionLongPress(item: CartoonDownloadInfo) = selectDownloadInfo(item)

    fun selectAll() {
        // Reads the combined state, so only tasks in the latest list are selected.
        selection.value = state.value.list.map { it.req.uuid }.toSet()
    }

    fun reverseSelection() {
        // Inverts within the current list. For example, list [a, b, c] with selection {a} gives
        // {b, c}, and stale ids are dropped.
        selection.value = state.value.list.map { it.req.uuid }.filterNot { it in selection.value }.toSet()
    }

    fun clearSelection() {
        selection.value = emptySet()
    }

    fun resume(taskId: String) {
        // A task without a runtime is sent to retry with its configuration unchanged instead of to
        // resume.
        if (manager.runtime(taskId) == null) manager.retry(taskId) else manager.resume(taskId)
    }

    /** Starts the task again with its current configuration. */
    fun retry(taskId: String) = manager.retry(taskId)

    /** Starts the task again as a full download (downloader and transcode). */
    fun retryAsFull(taskId: String) = manager.retry(taskId) { it.copy(quickDownloadEngineId = null) }

    /** Starts the task again with the quick engine [engineId]. */
    fun retryWithEngine(taskId: String, engineId: String) = manager.retry(taskId) { it.copy(quickDownloadEngineId = engineId) }

    fun dismissDialog() {
        dialog.value = null
    }

    fun delete(taskIds: Set<String>) {
        // The whole selection is cleared, not only the deleted ids.
        manager.remove(taskIds)
        clearSelection()
    }
}
