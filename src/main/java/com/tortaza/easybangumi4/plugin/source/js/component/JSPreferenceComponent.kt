/*
 * Turns a script's preferences() result into SourcePreference entries once, at construction.
 */
package com.tortaza.easybangumi4.plugin.source.js.component

import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.component.preference.PreferenceComponent
import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference

/**
 * `preferences()` of a script, read once when the source loads: `{ type: "switch" | "edit" |
 * "selection", label, key, def, selections }`.
 */
class JSPreferenceComponent(
    override val source: Source,
    private val declared: List<*>,
) : PreferenceComponent {

    /**
     * Parsed eagerly, so any of these fails the source load: an entry without a label or key, an
     * unknown type, or a selection without selections.
     */
    private val preferences: List<SourcePreference> =
        declared.map { item ->
            val m = item as? Map<*, *> ?: error("preferences() 的一项应当是对象")
            val label = m["label"]?.toString() ?: error("设置项缺少 label")
            val key = m["key"]?.toString() ?: error("设置项 $label 缺少 key")
            // The type must be exactly switch, edit or selection. A switch is on by default only
            // when def is the boolean true, and an edit without def starts empty.
            when (val type = m["type"]) {
                "switch" -> SourcePreference.Switch(label, key, m["def"] == true)
                "edit" -> SourcePreference.Edit(label, key, m["def"]?.toString() ?: "")
                "selection" -> {
                    val selections = (m["selections"] as? List<*>)?.map { it.toString() }
                        ?: error("设置项 $label 缺少 selections")
                    // Without def, the first choice is the default. An empty selections list
                    // throws from first(), which also fails the load.
                    SourcePreference.Selection(label, key, m["def"]?.toString() ?: selections.first(), selections)
                }
                else -> error("设置项 $label 的 type 未知：$type")
            }
        }

    override fun register(): List<SourcePreference> = preferences
}
