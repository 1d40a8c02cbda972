/*
 * Turns a script's text into an installed source. The loader reads the leading comment lines as a
 * header of @name value pairs and builds the JSSource from them. It then evaluates the script in
 * its own JSScope with the helper globals and adds one component for each known function the
 * script defines. The source is created first because every component holds it, and its component
 * list is filled only after the script has run.
 */
package com.tortaza.easybangumi4.plugin.source.js

import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.component.Component
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper
import com.tortaza.easybangumi4.plugin.api.utils.core.Base64Utils
import com.tortaza.easybangumi4.plugin.api.utils.core.DeviceUtil
import com.tortaza.easybangumi4.plugin.source.js.component.JSDetailedComponent
import com.tortaza.easybangumi4.plugin.source.js.component.JSPageComponent
import com.tortaza.easybangumi4.plugin.source.js.component.JSPlayComponent
import com.tortaza.easybangumi4.plugin.source.js.component.JSPreferenceComponent
import com.tortaza.easybangumi4.plugin.source.js.component.JSSearchComponent
import com.tortaza.easybangumi4.plugin.source.js.component.JSVerification
import com.tortaza.easybangumi4.plugin.source.js.runtime.JSScope
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl

/** An installed source written in JavaScript (README: "JS sources"). */
class JSSource(
    override val key: String,
    override val label: String,
    override val version: String,
    override val versionCode: Int,
    override val describe: String?,
    val script: String,
) : Source {
    /**
     * Starts empty; load replaces it only after the script has evaluated and every component was
     * built.
     */
    internal var components: List<Component> = emptyList()
    override fun components(): List<Component> = components
}

/**
 * Reads a script's header, runs the script and builds the components its functions give. Any
 * fault (header, syntax, an error while loading, a bad `pages()` or `preferences()`) throws with a
 * message saying what is wrong.
 */
class JSSourceLoader(
    private val okhttp: OkhttpHelperImpl,
    private val preferenceOf: (String) -> PreferenceHelper,
) {

    suspend fun load(script: String): JSSource {
        // The header ends at the first line that is neither blank nor a // comment, so an @key
        // written below any code is ignored.
        val head = script.lineSequence().takeWhile { it.isBlank() || it.trimStart().startsWith("//") }.joinToString("\n")
        // Each match maps a name to its trimmed value: // @versionCode 3 gives versionCode to 3,
        // and a name given twice keeps its last value.
        val header = HEADER.findAll(head).associate { it.groupValues[1] to it.groupValues[2].trim() }
        // The whole key must match KEY, so my.source is rejected because of the dot.
        val key = header["key"]?.takeIf { KEY.matches(it) }
            ?: throw IllegalArgumentException("番源头部缺少 @key（字母、数字、_ 或 -）")
        val label = header["label"] ?: throw IllegalArgumentException("番源头部缺少 @label")
        // The value must parse as an Int, so 1.0 throws.
        val versionCode = header["versionCode"]?.toIntOrNull()
            ?: throw IllegalArgumentException("番源头部缺少 @versionCode（整数）")
        val source = JSSource(key, label, header["version"] ?: versionCode.toString(), versionCode, header["describe"], script)
        val scope = JSScope(
            "$key.js",
            script,
            mapOf(
                "http" to JSHttp(okhttp),
                "preference" to preferenceOf(key),
                "base64" to Base64Utils,
                "device" to DeviceUtil,
                "verify" to JSVerification,
            ),
        )
        // Every failure from here on is rethrown with the label and the original exception as
        // cause. That covers evaluation, the pages() and preferences() calls and the component
        // constructors.
        try {
            scope.load()
            source.components = buildList {
                if (scope.hasFunction("search")) add(JSSearchComponent(source, scope))
                if (scope.hasFunction("detail")) add(JSDetailedComponent(source, scope))
                if (scope.hasFunction("playInfo")) add(JSPlayComponent(source, scope))
                // pages() runs only here, and the component parses its result in its constructor,
                // so a bad entry fails the load.
                if (scope.hasFunction("pages")) add(JSPageComponent(source, scope, scope.call("pages") as? List<*> ?: error("pages() 应当返回数组")))
                if (scope.hasFunction("preferences")) {
                    add(JSPreferenceComponent(source, scope.call("preferences") as? List<*> ?: error("preferences() 应当返回数组")))
                }
            }
        } catch (e: Exception) {
            throw IllegalArgumentException("番源 $label 加载失败：${e.message}", e)
        }
        return source
    }

    companion object {
        private val HEADER = Regex("""^\s*//\s*@(\w+)\s+(.*)$""", RegexOption.MULTILINE)
        private val KEY = Regex("[A-Za-z0-9_-]+")
    }
}
