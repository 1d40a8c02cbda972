/*
 * Lists the configured sources from the state case and passes reorder and enable changes to the
 * source controller. While a drag runs, the dragging flag makes incoming lists ignored, so the
 * local order is not reset in the middle of the gesture. onDragEnd clears the flag and saves the
 * final key order.
 */
package com.tortaza.easybangumi4.ui.source_manage.source

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.plugin.source.ConfigSource
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.inject.api.injectLazy
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The installed sources in their order. While an item is dragged the list moves here only; the
 * order is kept when the drag ends.
 */
class SourceViewModel : ViewModel() {

    private val sourceStateCase: SourceStateCase by Inject.injectLazy()
    private val sourceController: SourceController by Inject.injectLazy()

    /**
     * Null until the first list arrives.
     */
    private val _sources = MutableStateFlow<List<ConfigSource>?>(null)
    val sources: StateFlow<List<ConfigSource>?> = _sources

    private var dragging = false

    init {
        viewModelScope.launch {
            sourceStateCase.flowConfigSources().collect { if (!dragging) _sources.value = it }
        }
    }

    fun onMove(from: Int, to: Int) {
        val list = _sources.value?.toMutableList() ?: return
        // Out-of-range indices are ignored, leaving both the list and the drag flag unchanged.
        if (from !in list.indices || to !in list.indices) return
        dragging = true
        // Example: [A, B, C] moving 0 to 2 removes A, giving [B, C], then inserts it at 2, giving
        // [B, C, A].
        list.add(to, list.removeAt(from))
        _sources.value = list
    }

    fun onDragEnd() {
        dragging = false
        // The flag is cleared before the reorder, so the list published afterwards is shown again.
        _sources.value?.let { list -> sourceController.reorder(list.map { it.key }) }
    }

    fun enable(source: ConfigSource, enable: Boolean) = sourceController.setEnable(source.key, enable)
}
