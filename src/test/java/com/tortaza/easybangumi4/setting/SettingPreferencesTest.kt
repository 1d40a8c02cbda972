/*
 * Checks SettingPreferences over the Android-backed store. Values written through the injected
 * instance are read back by a fresh instance over a new AndroidPreferenceStore. Flows report
 * changes, and enum settings are kept as their names in plain strings. Collectors run on
 * Dispatchers.Unconfined, so emissions are recorded on the emitting thread without waiting for a
 * dispatch. The main looper is idled before each assertion, and every scope is cancelled at the
 * end to stop collecting.
 */
package com.tortaza.easybangumi4.setting

import android.os.Looper
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.base.preferences.android.AndroidPreferenceStore
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingPreferencesTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aSettingSetIsReadBackByANewStoreAndItsFlowEmitsTheChange() {
        val settings = Inject.get<SettingPreferences>()
        // Inject gives the same instance both times.
        assertSame(settings, Inject.get<SettingPreferences>())
        val seen = mutableListOf<SettingPreferences.DarkMode>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        settings.darkMode.flow().onEach { seen += it }.launchIn(scope)
        idle()

        settings.darkMode.set(SettingPreferences.DarkMode.Dark)
        settings.fastWeight.set(6)
        idle()

        val again = SettingPreferences(AndroidPreferenceStore(APP.instance))
        assertEquals(SettingPreferences.DarkMode.Dark, again.darkMode.get())
        assertEquals(6, again.fastWeight.get())
        // The flow first emits the current value, Auto, then Dark. The fastWeight write does not
        // show because only darkMode is collected.
        assertEquals(listOf(SettingPreferences.DarkMode.Auto, SettingPreferences.DarkMode.Dark), seen)
        scope.cancel()
    }

    @Test
    fun setIfChangedWritesNothingForAnEqualValueAndAnUnknownStoredNameReadsAsTheDefault() {
        val store = AndroidPreferenceStore(APP.instance)
        val position = SettingPreferences(store).fullscreenControlPosition
        val names = store.getString("fullscreen_control_position")
        val changes = mutableListOf<String>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        names.flow().onEach { changes += it }.launchIn(scope)

        position.setIfChanged(SettingPreferences.FullscreenControlPosition.RIGHT)
        position.setIfChanged(SettingPreferences.FullscreenControlPosition.LEFT)
        position.setIfChanged(SettingPreferences.FullscreenControlPosition.LEFT)
        idle()
        // The raw string starts out empty. Setting RIGHT writes nothing, the first LEFT writes
        // LEFT, and the second LEFT is equal, so it writes nothing.
        assertEquals(listOf("", "LEFT"), changes)

        // GONE names no enum value, so reading it gives the default, RIGHT.
        names.set("GONE")
        assertEquals(SettingPreferences.FullscreenControlPosition.RIGHT, position.get())
        scope.cancel()
    }
}
