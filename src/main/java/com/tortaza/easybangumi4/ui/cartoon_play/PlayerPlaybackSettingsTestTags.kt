/*
 * Holds the test tag strings for the playback settings panel, its section tabs and section bodies,
 * and the individual danmaku controls, so UI code and tests use the same identifiers.
 * PlayerSettingsSectionTabs picks the tab tags by section, and videoScale builds one tag per scale
 * value.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

object PlayerPlaybackSettingsTestTags {
    const val SETTINGS_PANEL: String = "player_settings_panel"

    const val AREA: String = "player_danmaku_area"

    /**
     * There is one tab tag and one section tag for each of the six sections matched by the tab
     * row's exhaustive when.
     */
    const val DANMAKU_SECTION_TAB: String = "player_settings_tab_danmaku"

    const val VIDEO_SECTION_TAB: String = "player_settings_tab_video"

    const val CONTROLS_SECTION_TAB: String = "player_settings_tab_controls"

    const val SLEEP_TIMER_SECTION_TAB: String = "player_settings_tab_sleep_timer"

    const val ANIME4K_SECTION_TAB: String = "player_settings_tab_anime4k"

    const val ADBLOCK_SECTION_TAB: String = "player_settings_tab_adblock"

    const val DANMAKU_SECTION: String = "player_settings_danmaku"

    const val VIDEO_SECTION: String = "player_settings_video"

    const val CONTROLS_SECTION: String = "player_settings_controls"

    const val SLEEP_TIMER_SECTION: String = "player_settings_sleep_timer"

    const val ANIME4K_SECTION: String = "player_settings_anime4k"

    const val ADBLOCK_SECTION: String = "player_settings_adblock"

    /**
     * Tags for the individual danmaku setting controls and their reset actions.
     */
    const val DANMAKU_TOGGLE: String = "player_danmaku_toggle"

    const val FONT_SIZE: String = "player_danmaku_font_size"

    const val LINE_HEIGHT: String = "player_danmaku_line_height"

    const val TIME_OFFSET: String = "player_danmaku_time_offset"

    const val OPACITY: String = "player_danmaku_opacity"

    const val DENSITY: String = "player_danmaku_density"

    const val SCROLL_SPEED: String = "player_danmaku_scroll_speed"

    const val MERGE_REPEAT: String = "player_danmaku_merge_repeat"

    const val RESET: String = "player_danmaku_reset"

    const val RESET_CONFIRM: String = "player_danmaku_reset_confirm"

    const val OPEN_DANMAKU_SETTINGS: String = "player_open_danmaku_settings"

    /**
     * Builds a tag unique to each scale value. For example, videoScale(2) gives
     * player_video_scale_2, and a negative value gives a minus sign inside the tag.
     */
    fun videoScale(value: Int): String {
        return "player_video_scale_$value"
    }
}
