/*
 * Backs each Preference with one key of a SharedPreferences file. Subclasses supply read and write
 * for their kind of value, and the base class turns them into get, set and flow. get calls read
 * and absorbs a type clash. set opens an editor, runs the edit that write returns and applies it.
 * flow listens to the shared keyFlow of changed keys and reads the value again when its own key or
 * a clear shows up. Object covers any other type through a stored string.
 */
package com.tortaza.easybangumi4.base.preferences.android

import android.content.SharedPreferences
import com.tortaza.easybangumi4.base.preferences.Preference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * A preference in a SharedPreferences file; each kind of value reads and writes it its own way.
 */
sealed class AndroidPreference<T>(
    private val preferences: SharedPreferences,
    private val keyFlow: Flow<String?>,
    private val key: String,
    private val defaultValue: T,
) : Preference<T> {

    /**
     * The getX call used here throws ClassCastException when the key holds another kind of value;
     * get turns that into the default.
     */
    abstract fun read(preferences: SharedPreferences, key: String, defaultValue: T): T

    /** The edit that stores [value] under [key]. */
    abstract fun write(key: String, value: T): (SharedPreferences.Editor) -> Any?

    override fun get(): T =
        try {
            read(preferences, key, defaultValue)
        } catch (e: ClassCastException) {
            // A value of another kind under this key reads as the default.
            defaultValue
        }

    override fun set(value: T) {
        val editor = preferences.edit()
        // write only builds the edit, which takes effect once applied below; the edit's return
        // value is ignored.
        write(key, value)(editor)
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after set already sees the new value.
        editor.apply()
    }

    /**
     * Emits the current value first, because onStart emits the key itself. After that it reads the
     * value again on each change of this key or a clear (a null key), and changes to other keys
     * are dropped. conflate lets a slow collector skip to the newest value instead of queuing
     * every read.
     */
    override fun flow(): Flow<T> =
        keyFlow
            .filter { it == key || it == null }
            .onStart { emit(key) }
            .map { get() }
            .conflate()

    class StringPrimitive(
        preferences: SharedPreferences,
        keyFlow: Flow<String?>,
        key: String,
        defaultValue: String,
    ) : AndroidPreference<String>(preferences, keyFlow, key, defaultValue) {
        // getString is typed nullable, so the elvis maps a null result to the default as well.
        override fun read(preferences: SharedPreferences, key: String, defaultValue: String): String =
            preferences.getString(key, defaultValue) ?: defaultValue

        override fun write(key: String, value: String): (SharedPreferences.Editor) -> Any? =
            StringPreferenceOrSetFunction(key, value, 0)

        companion object {
            // Puts the value under the key on the editor and returns that same editor, so calls
            // can be chained.
            @JvmStatic
            fun putValue(key: String, value: String, editor: SharedPreferences.Editor): SharedPreferences.Editor =
                editor.putString(key, value)
        }
    }

    class LongPrimitive(
        preferences: SharedPreferences,
        keyFlow: Flow<String?>,
        key: String,
        defaultValue: Long,
    ) : AndroidPreference<Long>(preferences, keyFlow, key, defaultValue) {
        override fun read(preferences: SharedPreferences, key: String, defaultValue: Long): Long =
            preferences.getLong(key, defaultValue)

        /**
         * The edit calls the companion's putValue, which is putLong, on the editor that set passes
         * in.
         */
        override fun write(key: String, value: Long): (SharedPreferences.Editor) -> Any? =
            { editor -> putValue(key, value, editor) }

        companion object {
            @JvmStatic
            fun putValue(key: String, value: Long, editor: SharedPreferences.Editor): SharedPreferences.Editor =
                editor.putLong(key, value)
        }
    }

    class IntPrimitive(
        preferences: SharedPreferences,
        keyFlow: Flow<String?>,
        key: String,
        defaultValue: Int,
    ) : AndroidPreference<Int>(preferences, keyFlow, key, defaultValue) {
        /**
         * A Long stored under this key makes getInt throw, and get then returns the default, so
         * Int and Long preferences never share one key's value.
         */
        override fun read(preferences: SharedPreferences, key: String, defaultValue: Int): Int =
            preferences.getInt(key, defaultValue)

        override fun write(key: String, value: Int): (SharedPreferences.Editor) -> Any? =
            IntPreferenceOrProcFunction(key, value, 0)

        companion object {
            @JvmStatic
            fun putValue(key: String, value: Int, editor: SharedPreferences.Editor): SharedPreferences.Editor =
                editor.putInt(key, value)
        }
    }

    class FloatPrimitive(
        preferences: SharedPreferences,
        keyFlow: Flow<String?>,
        key: String,
        defaultValue: Float,
    ) : AndroidPreference<Float>(preferences, keyFlow, key, defaultValue) {
        override fun read(preferences: SharedPreferences, key: String, defaultValue: Float): Float =
            preferences.getFloat(key, defaultValue)

        override fun write(key: String, value: Float): (SharedPreferences.Editor) -> Any? =
            FloatPreferenceWriter(value, key)

        companion object {
            @JvmStatic
            fun putValue(key: String, value: Float, editor: SharedPreferences.Editor): SharedPreferences.Editor =
                editor.putFloat(key, value)
        }
    }

    class BooleanPrimitive(
        preferences: SharedPreferences,
        keyFlow: Flow<String?>,
        key: String,
        defaultValue: Boolean,
    ) : AndroidPreference<Boolean>(preferences, keyFlow, key, defaultValue) {
        override fun read(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean =
            preferences.getBoolean(key, defaultValue)

        override fun write(key: String, value: Boolean): (SharedPreferences.Editor) -> Any? =
            { editor -> editor.putBoolean(key, value) }
    }

    class StringSetPrimitive(
        preferences: SharedPreferences,
        keyFlow: Flow<String?>,
        key: String,
        defaultValue: Set<String>,
    ) : AndroidPreference<Set<String>>(preferences, keyFlow, key, defaultValue) {
        /**
         * getStringSet may hand out the set the file holds in memory, so the returned set should
         * be read, not changed in place.
         */
        override fun read(preferences: SharedPreferences, key: String, defaultValue: Set<String>): Set<String> =
            preferences.getStringSet(key, defaultValue) ?: defaultValue

        override fun write(key: String, value: Set<String>): (SharedPreferences.Editor) -> Any? =
            StringPreferenceOrSetFunction(key, value, 1)

        companion object {
            @JvmStatic
            fun putValue(key: String, value: Set<String>, editor: SharedPreferences.Editor): SharedPreferences.Editor =
                editor.putStringSet(key, value)
        }
    }

    /** A value kept as the string [serializer] makes of it. */
    class Object<T>(
        preferences: SharedPreferences,
        keyFlow: Flow<String?>,
        key: String,
        defaultValue: T,
        private val serializer: (T) -> String,
        private val deserializer: (String) -> T,
    ) : AndroidPreference<T>(preferences, keyFlow, key, defaultValue) {
        override fun read(preferences: SharedPreferences, key: String, defaultValue: T): T {
            // No string under the key means nothing is stored yet, so deserializer is skipped and
            // the default is returned. A value of another kind throws ClassCastException here, and
            // get also turns that into the default.
            val stored = preferences.getString(key, null) ?: return defaultValue
            // Any exception from deserializer other than ClassCastException is not caught by get
            // and reaches the caller.
            return deserializer(stored)
        }

        override fun write(key: String, value: T): (SharedPreferences.Editor) -> Any? =
            { editor -> editor.putString(key, serializer(value)) }
    }
}
