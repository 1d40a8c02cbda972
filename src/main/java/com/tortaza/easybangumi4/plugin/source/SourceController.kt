/*
 * Loads and manages the source list. init reads the installed scripts into jsSources, and the
 * built-in sources, JS sources and stored configs are combined into configSources sorted by order,
 * then into a SourceBundle. init, install and remove run under one mutex so that file writes and
 * list updates don't interleave, while config changes go straight to the store.
 */
package com.tortaza.easybangumi4.plugin.source

import android.content.Context
import android.util.Log
import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.easybangumi4.plugin.source.js.JSSource
import com.tortaza.easybangumi4.plugin.source.js.JSSourceLoader
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Loads the sources (the built-in ones, then the installed JS sources from their folder, each with
 * the settings [preferenceOf] gives for its key), keeps their configs, and installs and removes JS
 * sources. [configSources] and [bundle] are null until
 * the first load is done.
 */
class SourceController(
    private val context: Context,
    okhttp: OkhttpHelperImpl,
    private val folder: File = File(context.filesDir, "source/js"),
    preferenceOf: (String) -> PreferenceHelper,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    private val configs = SourceConfigStore(context)
    val loader = JSSourceLoader(okhttp, preferenceOf)

    private val jsSources = MutableStateFlow<List<JSSource>?>(null)
    /**
     * Set before the launch, so later init calls return without loading a second time.
     */
    private var started = false

    /**
     * While jsSources is null the whole list stays null, so even the built-in sources only appear
     * after the JS load. configs.flow serves only as a trigger here; the values are read through
     * configs.config.
     */
    val configSources: StateFlow<List<ConfigSource>?> =
        combine(InnerSourceMaster.sourceFlow, jsSources, configs.flow) { inner, js, _ ->
            js?.let { (inner + it).map { source -> ConfigSource(source, configs.config(source.key)) }.sortedBy { c -> c.config.order } }
        }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Eager sharing keeps both flows current even with no collectors, so their value can be read
     * directly.
     */
    val bundle: StateFlow<SourceBundle?> =
        configSources.map { list -> list?.let(::SourceBundle) }.stateIn(scope, SharingStarted.Eagerly, null)

    /** Loads the installed sources once; a file that fails to load is left out. */
    fun init() {
        if (started) return
        started = true
        scope.launch {
            mutex.withLock {
                // Files are loaded in name order; a file that fails is logged and dropped instead
                // of stopping the rest.
                val loaded = folder.listFiles { f -> f.name.endsWith(".js") }.orEmpty().sortedBy { it.name }.mapNotNull { file ->
                    runCatching { loader.load(file.readText()) }
                        .onFailure { Log.e(TAG, "skip ${file.name}", it) }
                        .getOrNull()
                }
                // When two files declare the same key, the one whose file name sorts first wins.
                jsSources.value = loaded.distinctBy { it.key }
            }
        }
    }

    /**
     * Loads [script] and, once it loads, keeps it and makes it usable at once (in place of an
     * installed source of the same key). Throws with a message when it does not load.
     */
    suspend fun install(script: String): Source = mutex.withLock {
        val source = loader.load(script)
        // Built-in keys are refused before anything is written to disk.
        if (source.key in InnerSourceMaster.sourceMap) throw IllegalArgumentException("${source.key} 是内置番源的 key")
        withContext(Dispatchers.IO) {
            folder.mkdirs()
            File(folder, "${source.key}.js").writeText(script)
        }
        val current = jsSources.value.orEmpty()
        if (current.none { it.key == source.key }) {
            // Example: orders 0, 1 and 4 plus an unconfigured MAX_VALUE source give last = 4, so
            // the new source gets 5; with no configured sources it gets 0.
            val last = configSources.value.orEmpty().filter { it.config.order != Int.MAX_VALUE }.maxOfOrNull { it.config.order } ?: -1
            configs.put(listOf(SourceConfig(source.key, true, last + 1)))
        }
        // An existing source with the same key is replaced and the new one is appended; its
        // previous config is kept.
        jsSources.value = current.filter { it.key != source.key } + source
        source
    }

    suspend fun remove(key: String) = mutex.withLock {
        // Removing a key that isn't installed still clears its file and config without failing.
        withContext(Dispatchers.IO) { File(folder, "$key.js").delete() }
        configs.remove(key)
        jsSources.value = jsSources.value.orEmpty().filter { it.key != key }
    }

    fun setEnable(key: String, enable: Boolean) {
        configs.put(listOf(configs.config(key).copy(enable = enable)))
    }

    /** Puts the sources in the order of [keys]. */
    fun reorder(keys: List<String>) {
        // Example: keys [b, a] give b order 0 and a order 1, while sources left out of the list
        // keep their stored order.
        configs.put(keys.mapIndexed { index, key -> configs.config(key).copy(order = index) })
    }

    fun isInstalled(key: String) = jsSources.value.orEmpty().any { it.key == key }

    private companion object {
        const val TAG = "SourceController"
    }
}
