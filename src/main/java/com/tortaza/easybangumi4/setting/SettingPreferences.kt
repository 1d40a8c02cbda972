package com.tortaza.easybangumi4.setting

import android.content.pm.ActivityInfo
import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import com.tortaza.easybangumi4.base.preferences.getEnum
import com.tortaza.easybangumi4.v2.theme.V2ThemeColor

/**
 * The app's settings: appearance and player.
 */
class SettingPreferences(
    preferenceStore: PreferenceStore,
) {

    enum class DarkMode {
        Dark, Light, Auto
    }

    enum class PadMode {
        ENABLE, DISABLE, AUTO
    }

    /** Fullscreen orientations; [orientation] is the Activity's requested orientation. */
    enum class PlayerOrientationMode(val orientation: Int) {
        Auto(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE),
        Landscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
        Reverse(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE),
    }

    /** Side of the screen the fullscreen side buttons sit on. */
    enum class FullscreenControlPosition {
        RIGHT, LEFT
    }

    /** AUTO follows the display cutout, MANUAL pads by [playerCutoutManualPaddingDp], NONE ignores it. */
    enum class PlayerCutoutAvoidanceMode {
        AUTO, MANUAL, NONE
    }

    enum class PlaybackEngine {
        EXO_PLAYER, MPV
    }

    enum class MpvAnime4KPreset {
        OFF, MODE_A, MODE_B, MODE_C
    }

    // Appearance
    val darkMode = preferenceStore.getEnum("dark_mode", DarkMode.Auto)
    val isThemeDynamic = preferenceStore.getBoolean("is_theme_dynamic", false)
    val padMode = preferenceStore.getEnum("pad_mode", PadMode.AUTO)

    // Player
    val playbackEngine = preferenceStore.getEnum("playback_engine", PlaybackEngine.EXO_PLAYER)
    val mpvAnime4kPreset = preferenceStore.getEnum("mpv_anime4k_preset", MpvAnime4KPreset.OFF)
    val useExternalVideoPlayer = preferenceStore.getBoolean("use_external_video_player", false)
    val playerBottomNavigationBarPadding = preferenceStore.getBoolean("player_bottom_nav_padding", false)
    /** An [PlayerOrientationMode.orientation]. */
    val playerOrientationMode = preferenceStore.getInt(
        "player_orientation_mode",
        PlayerOrientationMode.Auto.orientation,
    )
    val defaultSpeed = preferenceStore.getFloat("default_speed", 1f)

    /** Size in bytes of the player's media cache; one of [cacheSizeSelection]. */
    val cacheSize = preferenceStore.getLong("max_cache_size", 100L * 1024 * 1024)
    val cacheSizeSelection: List<Pair<Long, String>> = listOf(
        0L to "0",
        100L * 1024 * 1024 to "100M",
        200L * 1024 * 1024 to "200M",
        500L * 1024 * 1024 to "500M",
        1024L * 1024 * 1024 to "1G",
        2048L * 1024 * 1024 to "2G",
    )

    // Gestures. A double-tap area is on when its stored number is positive; the sign is the switch.
    /** Each side area is 1/fastWeight of the width. */
    val fastWeight = preferenceStore.getInt("fast_weight", 4)
    /** The top area is fastWeightTopMolecule/[fastWeightTopDenominator] of the height. */
    val fastWeightTopMolecule = preferenceStore.getInt("fast_weight_top_molecule", -1)
    val fastWeightTopDenominator = 4
    val fastSecond = preferenceStore.getInt("fast_second", 10)
    val fastTopSecond = preferenceStore.getInt("fast_top_second", 30)
    /** Playback span of one swipe across the full width, in ms. */
    val playerSeekFullWidthTimeMS = preferenceStore.getLong("player_seek_full_width_time_ms", 5L * 60 * 1000)

    // Fullscreen
    val fullscreenControlPosition = preferenceStore.getEnum(
        "fullscreen_control_position",
        FullscreenControlPosition.RIGHT,
    )
    val playerCutoutAvoidanceMode = preferenceStore.getEnum(
        "player_cutout_avoidance_mode",
        PlayerCutoutAvoidanceMode.AUTO,
    )
    val playerCutoutManualPaddingDp = preferenceStore.getInt("player_cutout_manual_padding_dp", 24)

    // Settings pages: theme colour of the appearance page, the local source's switch
    val themeColor = preferenceStore.getEnum("theme_color", V2ThemeColor.Default)
    val localSourceEnabled = preferenceStore.getBoolean("local_source_enabled", true)

    // Player screen (read by the playback page and its settings panel)
    /** One of the player's video scale types (CartoonPlayingViewModel.VIDEO_SCALE_*). */
    val videoScaleType = preferenceStore.getInt("video_scale_type", 0)
    val exoAdAudioProbeEnabled = preferenceStore.getBoolean("exo_ad_audio_probe_enabled", false)
    /** Where the ad probe's rules come from; blank turns the automatic skip off. */
    val exoAdAudioProbeRulesUrl = preferenceStore.getString("exo_ad_audio_probe_rules_url", "")

    /** Private mode: watching writes no history. */
    val inPrivate = preferenceStore.getBoolean("in_private", false)
}
