/*
 * Declares a source's settings: register lists them as switches, text fields or selections, each
 * with a default and a key under which PreferenceHelper keeps its value.
 */
package com.tortaza.easybangumi4.plugin.api.component.preference

import com.tortaza.easybangumi4.plugin.api.component.Component

/** The settings a source declares; the source config page shows and keeps them. */
interface PreferenceComponent : Component {
    fun register(): List<SourcePreference>
}

sealed class SourcePreference(val label: String, val key: String) {
    class Switch(label: String, key: String, val def: Boolean) : SourcePreference(label, key)
    class Edit(label: String, key: String, val def: String) : SourcePreference(label, key)
    class Selection(label: String, key: String, val def: String, val selections: List<String>) :
        SourcePreference(label, key)
}
