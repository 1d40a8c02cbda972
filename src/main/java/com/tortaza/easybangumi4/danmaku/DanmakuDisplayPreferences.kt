/*
 * Persists the danmaku display settings as twenty separate preferences in a PreferenceStore and
 * assembles them into one DanmakuDisplayConfig. There are two read paths: the config property
 * takes a snapshot by calling get on every preference, while configFlow combines their flows into
 * a stream that emits whenever any of them changes. Both read paths pass the result through
 * normalized, and setConfig normalizes again before writing anything. updateConfig and
 * resetToDefaults are read-modify-write helpers built on that snapshot and setConfig. The nested
 * data classes only carry partial results between the grouped combine calls.
 */
package com.tortaza.easybangumi4.danmaku

import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Keeps no cached values of its own: each field is a preference handle, and every read goes
 * through get or flow on that handle.
 */
class DanmakuDisplayPreferences(
    preferenceStore: PreferenceStore,
) {
    /**
     * The second argument of each getter is the value used when nothing is stored under the key,
     * so the master switch starts on.
     */
    val enabled = preferenceStore.getBoolean("danmaku_display_enabled", true)
    val showScroll = preferenceStore.getBoolean("danmaku_show_scroll", true)
    val showTop = preferenceStore.getBoolean("danmaku_show_top", true)
    val showBottom = preferenceStore.getBoolean("danmaku_show_bottom", true)
    /**
     * The default is a one-element set, so until the selection is changed exactly that one
     * provenance is enabled.
     */
    val enabledProvenance = preferenceStore.getStringSet(
        "danmaku_enabled_provenance",
        setOf("dandanplay"),
    )
    /**
     * Stored as a Long in milliseconds with a zero default; no range check happens at this layer,
     * and any clamping is left to normalized.
     */
    val timeOffsetMillis = preferenceStore.getLong(
        "danmaku_time_offset_millis",
        0L,
    )
    /**
     * The font size defaults to 18 and the line height factor to 1.2; both are stored raw as
     * floats.
     */
    val fontSizeSp = preferenceStore.getFloat("danmaku_font_size_sp", 18f)
    val lineHeightFactor = preferenceStore.getFloat(
        "danmaku_line_height_factor",
        1.2f,
    )
    /**
     * Scroll speed, opacity, area ratio and density ratio all start at 1f.
     */
    val scrollSpeed = preferenceStore.getFloat("danmaku_scroll_speed", 1f)
    val opacity = preferenceStore.getFloat("danmaku_opacity", 1f)
    val areaRatio = preferenceStore.getFloat("danmaku_area_ratio", 1f)
    val densityRatio = preferenceStore.getFloat("danmaku_density_ratio", 1f)
    /**
     * Starts at 0L, kept as a Long in milliseconds like timeOffsetMillis.
     */
    val mergeRepeatWindowMillis = preferenceStore.getLong(
        "danmaku_merge_repeat_window_millis",
        0L,
    )
    /**
     * Both rule sets start empty while blockRulesEnabled starts true, so the flag can be on with
     * no rules to apply.
     */
    val blockedTextRules = preferenceStore.getStringSet(
        "danmaku_blocked_text_rules",
        emptySet(),
    )
    val blockedRegexRules = preferenceStore.getStringSet(
        "danmaku_blocked_regex_rules",
        emptySet(),
    )
    val blockRulesEnabled = preferenceStore.getBoolean(
        "danmaku_block_rules_enabled",
        true,
    )
    /**
     * On by default, unlike preventScrollOcclusion below, which starts off.
     */
    val syncScrollSpeedWithPlayback = preferenceStore.getBoolean(
        "danmaku_sync_scroll_speed_with_playback",
        true,
    )
    val preventScrollOcclusion = preferenceStore.getBoolean(
        "danmaku_prevent_scroll_occlusion",
        false,
    )
    /**
     * Stroke width defaults to 1f and top padding to 0f, both stored raw.
     */
    val strokeWidth = preferenceStore.getFloat("danmaku_stroke_width", 1f)
    val topPadding = preferenceStore.getFloat("danmaku_top_padding", 0f)

    /**
     * Each access reads every preference with get and builds a new normalized config, so a held
     * result does not follow later writes; collect configFlow to track changes.
     */
    val config: DanmakuDisplayConfig
        get() = DanmakuDisplayConfig(
            enabled = enabled.get(),
            showScroll = showScroll.get(),
            showTop = showTop.get(),
            showBottom = showBottom.get(),
            enabledProvenance = enabledProvenance.get(),
            timeOffsetMillis = timeOffsetMillis.get(),
            fontSizeSp = fontSizeSp.get(),
            lineHeightFactor = lineHeightFactor.get(),
            scrollSpeed = scrollSpeed.get(),
            opacity = opacity.get(),
            areaRatio = areaRatio.get(),
            densityRatio = densityRatio.get(),
            mergeRepeatWindowMillis = mergeRepeatWindowMillis.get(),
            blockRulesEnabled = blockRulesEnabled.get(),
            blockedTextRules = blockedTextRules.get(),
            blockedRegexRules = blockedRegexRules.get(),
            syncScrollSpeedWithPlayback = syncScrollSpeedWithPlayback.get(),
            preventScrollOcclusion = preventScrollOcclusion.get(),
            strokeWidth = strokeWidth.get(),
            topPadding = topPadding.get(),
        ).normalized()

    /**
     * kotlinx combine has typed overloads for at most five flows, so the twenty preferences are
     * grouped into nested combines and the four groups are joined at the end. Nothing is emitted
     * until every preference flow has emitted at least once. distinctUntilChanged drops an
     * emission when the normalized config equals the previous one, for example when only an
     * out-of-range stored value changed and it normalizes to the same result.
     */
    fun configFlow(): Flow<DanmakuDisplayConfig> = combine(
        combine(
            enabled.flow(),
            showScroll.flow(),
            showTop.flow(),
            showBottom.flow(),
            enabledProvenance.flow(),
        ) { enabled, showScroll, showTop, showBottom, enabledProvenance ->
            Switches(
                enabled = enabled,
                showScroll = showScroll,
                showTop = showTop,
                showBottom = showBottom,
                enabledProvenance = enabledProvenance,
            )
        },
        combine(
            opacity.flow(),
            areaRatio.flow(),
            timeOffsetMillis.flow(),
            strokeWidth.flow(),
            topPadding.flow(),
        ) { opacity, areaRatio, timeOffsetMillis, strokeWidth, topPadding ->
            Visuals(
                opacity = opacity,
                areaRatio = areaRatio,
                timeOffsetMillis = timeOffsetMillis,
                strokeWidth = strokeWidth,
                topPadding = topPadding,
            )
        },
        combine(
            densityRatio.flow(),
            mergeRepeatWindowMillis.flow(),
            preventScrollOcclusion.flow(),
            combine(
                blockRulesEnabled.flow(),
                blockedTextRules.flow(),
                blockedRegexRules.flow(),
            ) { blockRulesEnabled, blockedTextRules, blockedRegexRules ->
                BlockRules(
                    enabled = blockRulesEnabled,
                    textRules = blockedTextRules,
                    regexRules = blockedRegexRules,
                )
            },
        ) { densityRatio, mergeRepeatWindowMillis, preventScrollOcclusion, blockRules ->
            Filtering(
                densityRatio = densityRatio,
                mergeRepeatWindowMillis = mergeRepeatWindowMillis,
                preventScrollOcclusion = preventScrollOcclusion,
                blockRules = blockRules,
            )
        },
        combine(
            fontSizeSp.flow(),
            lineHeightFactor.flow(),
            scrollSpeed.flow(),
            syncScrollSpeedWithPlayback.flow(),
        ) { fontSizeSp, lineHeightFactor, scrollSpeed, syncScrollSpeedWithPlayback ->
            Style(
                fontSizeSp = fontSizeSp,
                lineHeightFactor = lineHeightFactor,
                scrollSpeed = scrollSpeed,
                syncScrollSpeedWithPlayback = syncScrollSpeedWithPlayback,
            )
        },
    ) { switches, visuals, filtering, style ->
        DanmakuDisplayConfig(
            enabled = switches.enabled,
            showScroll = switches.showScroll,
            showTop = switches.showTop,
            showBottom = switches.showBottom,
            enabledProvenance = switches.enabledProvenance,
            timeOffsetMillis = visuals.timeOffsetMillis,
            fontSizeSp = style.fontSizeSp,
            lineHeightFactor = style.lineHeightFactor,
            scrollSpeed = style.scrollSpeed,
            opacity = visuals.opacity,
            areaRatio = visuals.areaRatio,
            densityRatio = filtering.densityRatio,
            mergeRepeatWindowMillis = filtering.mergeRepeatWindowMillis,
            blockRulesEnabled = filtering.blockRules.enabled,
            blockedTextRules = filtering.blockRules.textRules,
            blockedRegexRules = filtering.blockRules.regexRules,
            syncScrollSpeedWithPlayback = style.syncScrollSpeedWithPlayback,
            preventScrollOcclusion = filtering.preventScrollOcclusion,
            strokeWidth = visuals.strokeWidth,
            topPadding = visuals.topPadding,
        ).normalized()
    }.distinctUntilChanged()

    /**
     * Normalizes first so only normalized values reach storage. Each preference is then written by
     * its own call instead of as one batch, so a configFlow collector may see intermediate
     * combinations while the writes land one after another.
     */
    fun setConfig(config: DanmakuDisplayConfig) {
        val normalized = config.normalized()
        enabled.setIfChanged(normalized.enabled)
        showScroll.setIfChanged(normalized.showScroll)
        showTop.setIfChanged(normalized.showTop)
        showBottom.setIfChanged(normalized.showBottom)
        enabledProvenance.setIfChanged(normalized.enabledProvenance)
        timeOffsetMillis.setIfChanged(normalized.timeOffsetMillis)
        fontSizeSp.setIfChanged(normalized.fontSizeSp)
        lineHeightFactor.setIfChanged(normalized.lineHeightFactor)
        scrollSpeed.setIfChanged(normalized.scrollSpeed)
        opacity.setIfChanged(normalized.opacity)
        areaRatio.setIfChanged(normalized.areaRatio)
        densityRatio.setIfChanged(normalized.densityRatio)
        mergeRepeatWindowMillis.setIfChanged(normalized.mergeRepeatWindowMillis)
        blockedTextRules.setIfChanged(normalized.blockedTextRules)
        blockedRegexRules.setIfChanged(normalized.blockedRegexRules)
        blockRulesEnabled.setIfChanged(normalized.blockRulesEnabled)
        syncScrollSpeedWithPlayback.setIfChanged(normalized.syncScrollSpeedWithPlayback)
        preventScrollOcclusion.setIfChanged(normalized.preventScrollOcclusion)
        strokeWidth.setIfChanged(normalized.strokeWidth)
        topPadding.setIfChanged(normalized.topPadding)
    }

    /**
     * transform receives the current snapshot from config, and its result goes through setConfig,
     * so it may return out-of-range values or the unchanged object and normalization still applies
     * before anything is saved.
     */
    fun updateConfig(transform: (DanmakuDisplayConfig) -> DanmakuDisplayConfig) {
        setConfig(transform(config))
    }

    // Keeps the master switch, provenance selection and block rules; resets everything else.
    fun resetToDefaults() {
        // The replacement values come from DanmakuDisplayConfig.DEFAULT, not from the default
        // arguments given to the store getters above. A setting added to the config is kept
        // through copy unless a line for it is added here.
        updateConfig { current ->
            val defaults = DanmakuDisplayConfig.DEFAULT
            current.copy(
                showScroll = defaults.showScroll,
                showTop = defaults.showTop,
                showBottom = defaults.showBottom,
                timeOffsetMillis = defaults.timeOffsetMillis,
                fontSizeSp = defaults.fontSizeSp,
                lineHeightFactor = defaults.lineHeightFactor,
                scrollSpeed = defaults.scrollSpeed,
                opacity = defaults.opacity,
                areaRatio = defaults.areaRatio,
                densityRatio = defaults.densityRatio,
                mergeRepeatWindowMillis = defaults.mergeRepeatWindowMillis,
                syncScrollSpeedWithPlayback = defaults.syncScrollSpeedWithPlayback,
                preventScrollOcclusion = defaults.preventScrollOcclusion,
                strokeWidth = defaults.strokeWidth,
                topPadding = defaults.topPadding,
            )
        }
    }

    /**
     * Carries the first group of five flows; the grouping follows the five-flow limit of the typed
     * combine overloads rather than meaning.
     */
    data class Switches(
        val enabled: Boolean,
        val showScroll: Boolean,
        val showTop: Boolean,
        val showBottom: Boolean,
        val enabledProvenance: Set<String>,
    )

    /**
     * Despite the name, this group also carries timeOffsetMillis, which fills the fifth slot of
     * its combine.
     */
    data class Visuals(
        val opacity: Float,
        val areaRatio: Float,
        val timeOffsetMillis: Long,
        val strokeWidth: Float,
        val topPadding: Float,
    )

    /**
     * The three block-rule flows get their own inner combine, so the Filtering combine takes four
     * inputs instead of six.
     */
    data class BlockRules(
        val enabled: Boolean,
        val textRules: Set<String>,
        val regexRules: Set<String>,
    )

    /**
     * Built from three plain flows plus the nested BlockRules result; the final mapping unpacks
     * blockRules back into the three flat config fields.
     */
    data class Filtering(
        val densityRatio: Float,
        val mergeRepeatWindowMillis: Long,
        val preventScrollOcclusion: Boolean,
        val blockRules: BlockRules,
    )

    /**
     * The last group has only four flows, so it uses the four-argument combine overload.
     */
    data class Style(
        val fontSizeSp: Float,
        val lineHeightFactor: Float,
        val scrollSpeed: Float,
        val syncScrollSpeedWithPlayback: Boolean,
    )
}
