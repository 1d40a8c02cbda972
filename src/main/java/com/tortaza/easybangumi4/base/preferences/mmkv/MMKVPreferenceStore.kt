/*
 * Implements PreferenceStore by delegating every getter to an AndroidPreferenceStore over its own
 * file, named "mmkv" unless another name is given. String sets are the exception: they are written
 * as the text of one JSON array through the delegate's getObject. The companion reuses
 * HeKVPreferenceStore's conversions, so both stores write the same set text.
 */
package com.tortaza.easybangumi4.base.preferences.mmkv

import android.content.Context
import com.tortaza.easybangumi4.base.preferences.Preference
import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import com.tortaza.easybangumi4.base.preferences.android.AndroidPreferenceStore
import com.tortaza.easybangumi4.base.preferences.hekv.HeKVPreferenceStore
import com.tortaza.easybangumi4.base.preferences.hekv.PreferenceSetFunction

/**
 * A store whose string sets are kept as one string each. Its backend (MMKV) is not served, so the
 * values live in a SharedPreferences file of their own.
 */
class MMKVPreferenceStore(
    context: Context,
    name: String = "mmkv",
) : PreferenceStore by AndroidPreferenceStore(context, context.getSharedPreferences(name, Context.MODE_PRIVATE)) {

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defaultValue: Set<String>): Preference<Set<String>> =
        getObject(key, defaultValue, ::serializeStringSet) { PreferenceSetFunction(1, defaultValue).invoke(it) as Set<String> }

    companion object {
        @JvmStatic
        fun serializeStringSet(value: Set<String>): String = HeKVPreferenceStore.serializeStringSet(value)

        @JvmStatic
        fun deserializeStringSet(defaultValue: Set<String>, stored: String): Set<String> =
            HeKVPreferenceStore.deserializeStringSet(defaultValue, stored)
    }
}
