/*
 * Stores a source's string settings in a private SharedPreferences file named after its key, so
 * sources never share values.
 */
package com.tortaza.easybangumi4.plugin.source.utils

import android.content.Context
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper

/** A source's settings, one preferences file per source key. */
class PreferenceHelperImpl(context: Context, sourceKey: String) : PreferenceHelper {
    private val prefs = context.getSharedPreferences("source_preference_$sourceKey", Context.MODE_PRIVATE)

    override fun get(key: String, def: String): String = prefs.getString(key, def) ?: def

    override fun put(key: String, value: String) {
        // apply writes to disk in the background, and get sees the new value at once.
        prefs.edit().putString(key, value).apply()
    }
}
