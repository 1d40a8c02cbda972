/*
 * Runs one source push at a time. push picks the controller call from the chosen type and the
 * current input, and pushFile handles a picked file. Both go through launchPush, which sets
 * pushing, runs the call in viewModelScope, and turns its result or exception into message. cancel
 * stops the running job and clears pushing without setting a message.
 */
package com.tortaza.easybangumi4.ui.source_push

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.source.push.SourcePushController
import com.tortaza.inject.api.injectLazy
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Adds a source by the chosen way: from a repository URL, a file URL, pasted code, or a picked file. */
class SourcePushViewModel : ViewModel() {

    /**
     * Starts on the file URL way with empty input and no message.
     */
    data class State(
        val type: SourcePushType = SourcePushType.FromFileUrl,
        val input: String = "",
        val pushing: Boolean = false,
        /** The outcome of the last push, shown until dismissed. */
        val message: String? = null,
    )

    private val pushController: SourcePushController by Inject.injectLazy()

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    private var job: Job? = null

    /**
     * The picked-file way is not among these and comes in through pushFile instead.
     */
    val types = listOf(SourcePushType.FromRepo, SourcePushType.FromFileUrl, SourcePushType.FromCode)

    /**
     * Choosing the current type keeps the input; another type clears it, so text typed for one way
     * is never pushed by another.
     */
    fun choose(type: SourcePushType) = _state.update { if (it.type == type) it else it.copy(type = type, input = "") }

    fun onInput(text: String) = _state.update { it.copy(input = text) }

    fun push() {
        // The state is read once, before launch, so input changed while the push runs does not
        // change what is pushed.
        val state = _state.value
        launchPush {
            when (state.type) {
                SourcePushType.FromRepo -> {
                    // pushRepository's Boolean chooses between the added message and the
                    // already-exists message.
                    if (pushController.pushRepository(state.input)) "仓库已添加" else "仓库已存在"
                }
                SourcePushType.FromFileUrl -> pushController.pushFromUrl(state.input).added()
                SourcePushType.FromCode -> pushController.pushFromCode(state.input).added()
            }
        }
    }

    fun pushFile(uri: Uri) = launchPush { pushController.pushFromFile(uri).added() }

    /** Stops a push under way. */
    fun cancel() {
        // The cancelled job rethrows CancellationException and never sets a message, so pushing is
        // cleared here instead.
        job?.cancel()
        _state.update { it.copy(pushing = false) }
    }

    fun dismissMessage() = _state.update { it.copy(message = null) }

    private fun Source.added() = "已添加番源：$label"

    private fun launchPush(block: suspend () -> String) {
        // A call while a push runs is ignored, so only one job runs and job refers to it.
        if (_state.value.pushing) return
        // The previous message is cleared when a new push starts.
        _state.update { it.copy(pushing = true, message = null) }
        job = viewModelScope.launch {
            val message = try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                "添加失败：${e.message}"
            }
            _state.update { it.copy(pushing = false, message = message) }
        }
    }

    companion object {
        @JvmStatic
        fun onInputChange(viewModel: SourcePushViewModel, text: String): Unit? {
            viewModel.onInput(text)
            return Unit
        }

        @JvmStatic
        fun onFileSelected(viewModel: SourcePushViewModel, uri: Uri?): Unit? {
            // A null uri starts no push.
            if (uri != null) viewModel.pushFile(uri)
            return Unit
        }
    }
}
