/*
 * Implements PreferenceStore over one SharedPreferences file. Each lookup is handed to the
 * matching AndroidPreference kind, together with the file and one shared key flow. By default the
 * file name is the one the platform uses for default shared preferences. The key flow is a cold
 * callbackFlow: each collection registers its own change listener, passes every changed key into
 * the flow, and unregisters when the collector goes away.
 */
package com.tortaza.easybangumi4.base.preferences.android

import android.content.Context
import android.content.SharedPreferences
import com.tortaza.easybangumi4.base.preferences.Preference
import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The preference store over the app's default SharedPreferences file.
 */
class AndroidPreferenceStore(
    context: Context,
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE),
) : PreferenceStore {

    /**
     * Built once here but cold: it does nothing until a preference's flow is collected, and each
     * collector then gets its own listener.
     */
    private val keyFlow = sharedPreferences.keyFlow

    override fun getString(key: String, defaultValue: String): Preference<String> =
        AndroidPreference.StringPrimitive(sharedPreferences, keyFlow, key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Preference<Long> =
        AndroidPreference.LongPrimitive(sharedPreferences, keyFlow, key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Preference<Int> =
        AndroidPreference.IntPrimitive(sharedPreferences, keyFlow, key, defaultValue)

    override fun getFloat(key: String, defaultValue: Float): Preference<Float> =
        AndroidPreference.FloatPrimitive(sharedPreferences, keyFlow, key, defaultValue)

    override fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> =
        AndroidPreference.BooleanPrimitive(sharedPreferences, keyFlow, key, defaultValue)

    override fun getStringSet(key: String, defaultValue: Set<String>): Preference<Set<String>> =
        AndroidPreference.StringSetPrimitive(sharedPreferences, keyFlow, key, defaultValue)

    override fun <T> getObject(
        key: String,
        defaultValue: T,
        serializer: (T) -> String,
        deserializer: (String) -> T,
    ): Preference<T> =
        AndroidPreference.Object(sharedPreferences, keyFlow, key, defaultValue, serializer, deserializer)
}

/** The keys changed in this file, one emission per change, while collected (null: the file was cleared). */
val SharedPreferences.keyFlow: Flow<String?>
    get() = callbackFlow {
        val listener = PreferenceChangeListener(this)
        registerOnSharedPreferenceChangeListener(listener)
        val teardown = KeyFlowSupplier(this@keyFlow, listener)
        // awaitClose suspends until the collector cancels or the channel closes, then runs the
        // teardown. The listener stays referenced from here until then, which matters because the
        // platform holds change listeners only weakly.
        awaitClose { teardown.invoke() }
    }

fun sendChangedKey(channel: ProducerScope<String?>, preferences: SharedPreferences, key: String?): Unit? {
    // trySend never suspends the listener callback; a key that cannot be queued is dropped instead
    // of blocking.
    channel.trySend(key)
    return Unit
}

fun unregisterListener(preferences: SharedPreferences, listener: PreferenceChangeListener): Unit? {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
    return Unit
}
