/*
 * Defines per-source string settings. The SourcePreference overloads read and write by the
 * preference's key and fall back to the preference's declared default.
 */
package com.tortaza.easybangumi4.plugin.api.utils.api

import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference

/** A source's own settings: string values by key, kept per source. */
interface PreferenceHelper {
    fun get(key: String, def: String): String
    fun put(key: String, value: String)

    /** The kept value of [preference], or its default. */
    fun get(preference: SourcePreference): String = get(
        preference.key,
        when (preference) {
            is SourcePreference.Switch -> preference.def.toString()
            is SourcePreference.Edit -> preference.def
            is SourcePreference.Selection -> preference.def
        },
    )

    /**
     * Writes the value unchecked; because a Switch default reads back as "true" or "false",
     * writing those same strings keeps reads consistent.
     */
    fun set(preference: SourcePreference, value: String) = put(preference.key, value)
}
