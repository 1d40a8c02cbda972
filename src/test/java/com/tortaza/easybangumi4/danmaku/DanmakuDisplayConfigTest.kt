/*
 * Checks DanmakuDisplayConfig.normalized and that DanmakuDisplayPreferences hands back its stored
 * values already normalized. One test builds an out-of-range config directly; another writes a raw
 * preference and reads it back.
 */
package com.tortaza.easybangumi4.danmaku

import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.base.preferences.android.AndroidPreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DanmakuDisplayConfigTest {

    @Test
    fun theDefaultsAreTheStoresDefaults() {
        // With nothing stored, the config built from preferences equals DEFAULT.
        assertEquals(DanmakuDisplayConfig.DEFAULT, DanmakuDisplayPreferences(AndroidPreferenceStore(APP.instance)).config)
    }

    @Test
    fun normalizingClampsNumbersAndTrimsRulesDroppingBlankOnes() {
        val config = DanmakuDisplayConfig(
            fontSizeSp = 200f,
            opacity = Float.NaN,
            areaRatio = 0f,
            mergeRepeatWindowMillis = -5,
            blockedTextRules = setOf(" a ", "   ", "a"),
            blockedRegexRules = setOf(""),
        ).normalized()
        // A font size of 200 is clamped to the maximum, and a NaN opacity falls back to the
        // default value rather than being clamped.
        assertEquals(DanmakuDisplayConfig.MAX_FONT_SIZE_SP, config.fontSizeSp)
        assertEquals(DanmakuDisplayConfig.DEFAULT.opacity, config.opacity)
        // A ratio of 0 is raised to MIN_RATIO, and a negative merge window becomes 0.
        assertEquals(DanmakuDisplayConfig.MIN_RATIO, config.areaRatio)
        assertEquals(0L, config.mergeRepeatWindowMillis)
        // " a " is trimmed to "a" and merges with the existing "a", and the blank rule is dropped.
        assertEquals(setOf("a"), config.blockedTextRules)
        assertEquals(emptySet<String>(), config.blockedRegexRules)
    }

    @Test
    fun aStoredOutOfRangeValueReadsNormalized() {
        val store = AndroidPreferenceStore(APP.instance)
        // The value is written under the raw key the preferences read, so it skips normalization
        // until it is read back.
        store.getFloat("danmaku_scroll_speed").set(99f)
        assertEquals(DanmakuDisplayConfig.MAX_SCROLL_SPEED, DanmakuDisplayPreferences(store).config.scrollSpeed)
    }
}
