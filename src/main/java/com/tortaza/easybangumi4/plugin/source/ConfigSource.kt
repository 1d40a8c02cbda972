/*
 * Pairs each source with its enable flag and list position, and keeps these configs in shared
 * preferences as one boolean and one int per source key. The store mirrors them in a StateFlow, so
 * every change reaches listeners at once.
 */
package com.tortaza.easybangumi4.plugin.source

import android.content.Context
import com.tortaza.easybangumi4.plugin.api.Source
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether a source is on and where it stands in the list. */
data class SourceConfig(val key: String, val enable: Boolean, val order: Int)

/** A loaded source with its config, as the source manager lists it. */
data class ConfigSource(val source: Source, val config: SourceConfig) {
    val key: String get() = source.key
}

/** The configs of all sources, kept across starts. A source with none is on, after the others. */
class SourceConfigStore(context: Context) {
    private val prefs = context.getSharedPreferences("source_config", Context.MODE_PRIVATE)

    /**
     * Read once at construction; after that, put and remove update the flow directly instead of
     * rereading the file.
     */
    private val _flow = MutableStateFlow(read())
    val flow: StateFlow<Map<String, SourceConfig>> = _flow

    /**
     * A source counts as configured only when its order entry exists; a missing enable entry reads
     * as true.
     */
    private fun read(): Map<String, SourceConfig> = prefs.all.keys
        .filter { it.startsWith(ORDER) }
        .map { it.removePrefix(ORDER) }
        .associateWith { key -> SourceConfig(key, prefs.getBoolean(ENABLE + key, true), prefs.getInt(ORDER + key, 0)) }

    /**
     * Unconfigured keys sort last through Int.MAX_VALUE, and SourceController skips that value
     * when it picks the next order.
     */
    fun config(key: String): SourceConfig = _flow.value[key] ?: SourceConfig(key, true, Int.MAX_VALUE)

    fun put(configs: List<SourceConfig>) {
        val edit = prefs.edit()
        configs.forEach { edit.putBoolean(ENABLE + it.key, it.enable).putInt(ORDER + it.key, it.order) }
        edit.apply()
        // Merging by key replaces existing configs and adds new ones, leaving all other sources
        // untouched.
        _flow.value = _flow.value + configs.associateBy { it.key }
    }

    fun remove(key: String) {
        prefs.edit().remove(ENABLE + key).remove(ORDER + key).apply()
        _flow.value = _flow.value - key
    }

    private companion object {
        const val ENABLE = "enable_"
        const val ORDER = "order_"
    }
}
