/*
 * Implements PreferenceStore by storing every value, whatever its type, as a string in its own
 * SharedPreferences file, named "hekv" unless another name is given. Each typed getter hands
 * getObject a pair of conversions. getObject returns a string-backed preference from an inner
 * AndroidPreferenceStore over that file, so text that does not parse reads as the default instead
 * of failing.
 */
package com.tortaza.easybangumi4.base.preferences.hekv

import android.content.Context
import com.tortaza.easybangumi4.base.preferences.Preference
import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import com.tortaza.easybangumi4.base.preferences.android.AndroidPreferenceStore
import org.json.JSONArray

/**
 * A store that keeps every value as a string. Its key-value backend (HeKV) is not served, so the
 * strings live in a SharedPreferences file of their own.
 */
class HeKVPreferenceStore(
    context: Context,
    name: String = "hekv",
) : PreferenceStore {

    /**
     * The file is separate, so this store's keys never mix with those in the app's default
     * preferences file.
     */
    private val strings = AndroidPreferenceStore(context, context.getSharedPreferences(name, Context.MODE_PRIVATE))

    override fun getString(key: String, defaultValue: String): Preference<String> =
        getObject(key, defaultValue, ::serializeString, ::deserializeString)

    override fun getLong(key: String, defaultValue: Long): Preference<Long> =
        getObject(key, defaultValue, ::serializeLong) { deserializeLong(defaultValue, it) }

    override fun getInt(key: String, defaultValue: Int): Preference<Int> =
        getObject(key, defaultValue, ::serializeInt) { it.toIntOrNull() ?: defaultValue }

    override fun getFloat(key: String, defaultValue: Float): Preference<Float> =
        getObject(key, defaultValue, ::serializeFloat) { it.toFloatOrNull() ?: defaultValue }

    override fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> =
        getObject(key, defaultValue, ::serializeBoolean) { BooleanPreferenceFunction(defaultValue, 0).invoke(it) as Boolean }

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defaultValue: Set<String>): Preference<Set<String>> =
        getObject(key, defaultValue, ::serializeStringSet) { PreferenceSetFunction(0, defaultValue).invoke(it) as Set<String> }

    override fun <T> getObject(
        key: String,
        defaultValue: T,
        serializer: (T) -> String,
        deserializer: (String) -> T,
    ): Preference<T> = strings.getObject(key, defaultValue, serializer, deserializer)

    companion object {
        @JvmStatic
        fun serializeInt(value: Int): String = value.toString()

        @JvmStatic
        fun serializeFloat(value: Float): String = value.toString()

        @JvmStatic
        fun serializeLong(value: Long): String = value.toString()

        @JvmStatic
        fun serializeBoolean(value: Boolean): String = value.toString()

        @JvmStatic
        fun serializeString(value: String): String = value

        @JvmStatic
        fun deserializeString(stored: String): String = stored

        @JvmStatic
        fun serializeStringSet(value: Set<String>): String = JSONArray(value).toString()

        @JvmStatic
        fun deserializeBoolean(stored: String, defaultValue: Boolean): Boolean =
            stored.toBooleanStrictOrNull() ?: defaultValue

        @JvmStatic
        fun deserializeLong(defaultValue: Long, stored: String): Long = stored.toLongOrNull() ?: defaultValue

        /** The set stored as a JSON array; anything else reads as [defaultValue]. */
        @JvmStatic
        fun deserializeStringSet(defaultValue: Set<String>, stored: String): Set<String> =
            runCatching { JSONArray(stored).let { array -> (0 until array.length()).map { array.getString(it) }.toSet() } }
                .getOrDefault(defaultValue)
    }
}
