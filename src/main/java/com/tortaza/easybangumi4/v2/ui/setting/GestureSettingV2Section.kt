/*
 * Renders the player's gesture settings and writes each change straight into SettingPreferences
 * through the private setter functions below. The caller passes the current preference values and
 * derived slider indices in, so the UI reflects only what it is given. Each slider or switch
 * callback hands a raw Float or Boolean to a setter, which rounds, clamps or signs it before
 * storing. The double-tap controls, the top-region controls and the preview appear only when their
 * enabling flags are true.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider
import androidx.compose.material.icons.filled.VerticalAlignTop
import kotlin.math.roundToInt

// Content of the gesture section; every slider group sits in its own padded column.
@Composable
internal fun ColumnScope.GestureSettingV2Section(
    seekSeconds: Long,
    widthValue: Int,
    widthIndex: Int,
    widthOptions: List<Int>,
    topValue: Int,
    topIndex: Int,
    topOptions: List<Int>,
    fastSeconds: Int,
    fastTopSeconds: Int,
    enabled: Boolean,
    topEnabled: Boolean,
    preferences: SettingPreferences,
) {
    Column(
        Modifier
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        // Thirty positions a minute apart fit the range 60..1800 seconds, which 28 intermediate
        // steps give. The label uses integer division, so 150 seconds shows as 2 minutes.
        PlayerValueSliderV2(
            "横滑满屏时长",
            "${seekSeconds / 60} 分钟",
            seekSeconds.toFloat(),
            60f..(30 * 60).toFloat(),
            28,
            remember(preferences) {
                { value: Float -> setSeekFullWidthTime(preferences, value) }
            },
            "表示手指横向滑过整个播放器宽度时对应的进度跨度。数值越小，滑动跳转越快；数值越大，进度调整越精细。",
        )
    }

    V2SectionDivider()
    // Tapping the row passes the current enabled flag to the inverted setter, which toggles it.
    // Because the lambda captures enabled, enabled must be a remember key, or a stale value would
    // write the same state again.
    V2ActionRow(
        Icons.Filled.TouchApp,
        "启用双击手势",
        "点击画面两侧快速后退或前进",
        remember(preferences, widthValue, enabled) {
            { setFastWeightInvertedSwitch(preferences, widthValue, enabled) }
        },
    ) {
        // The switch passes the new checked state. widthValue carries the width magnitude into
        // signedSettingValue.
        PlayerSwitchV2(enabled, remember(preferences, widthValue) {
            { checked: Boolean -> setFastWeightSwitch(preferences, widthValue, checked) }
        })
    }

    // Width, duration, top-region and preview controls only appear while double tap is enabled.
    if(enabled) {
        V2SectionDivider()
        Column(
            Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
        ) {
            // This slider moves over list indices, not widths. size - 2 steps gives one stop per
            // index, and coerceAtLeast(0) keeps a one-element list from giving -1 steps.
            PlayerValueSliderV2(
                "两侧响应宽度",
                "各占屏幕 1/$widthValue",
                widthIndex.toFloat(),
                0f..widthOptions.lastIndex.toFloat(),
                (widthOptions.size - 2).coerceAtLeast(0),
                remember(preferences, widthOptions) {
                    { value: Float -> setFastWeightFromSlider(preferences, widthOptions, value) }
                }
            )
            // The label and position clamp the stored seconds to 5..60, so an out-of-range value
            // still draws inside the slider.
            PlayerValueSliderV2(
                "两侧快进快退时长",
                "${fastSeconds.coerceIn(5, 60)} 秒",
                fastSeconds.coerceIn(5, 60).toFloat(),
                5f..60f,
                10,
                remember(preferences) {
                    { value: Float -> setFastSecond(preferences, value) }
                }
            )
        }
        V2SectionDivider()
        V2ActionRow(
            Icons.Filled.VerticalAlignTop,
            "顶部独立区域",
            "顶部区域可使用不同的跳转时长",
            remember(preferences, topValue, topEnabled) {
                { setFastWeightTopInvertedSwitch(preferences, topValue, topEnabled) }
            },
        ) {
            PlayerSwitchV2(topEnabled, remember(preferences, topValue) {
                { checked: Boolean -> setFastWeightTopSwitch(preferences, topValue, checked) }
            })
        }
        // The top-region sliders are nested under both flags. They show only when double tap and
        // the top region are both on.
        if(topEnabled){
            V2SectionDivider()
            Column(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                // The label shows the chosen option over the stored denominator, for example 1/4
                // when topValue is 1 and the denominator is 4.
                PlayerValueSliderV2(
                    "顶部区域高度",
                    "屏幕高度的 $topValue/${
                        preferences.fastWeightTopDenominator
                    }",
                    topIndex.toFloat(),
                    0f..topOptions.lastIndex.toFloat(),
                    (topOptions.size - 2).coerceAtLeast(0),
                    remember(preferences, topOptions) {
                        { value: Float -> setFastWeightTopFromSlider(preferences, topOptions, value) }
                    }
                )
                // With 22 intermediate steps, 5..120 has a stop every 5 seconds, matching the
                // snapping in setFastTopSecond.
                PlayerValueSliderV2(
                    "顶部快进快退时长",
                    "${fastTopSeconds.coerceIn(5, 120)} 秒",
                    fastTopSeconds.coerceIn(5, 120).toFloat(),
                    5f..120f,
                    22,
                    remember(preferences) {
                        { value: Float -> setFastTopSecond(preferences, value) }
                    }
                )
            }
        }

        V2SectionDivider()
        Column(
            Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
        ) {
            Text(
                text = "区域预览",
                color = V2Tokens.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )

            // -1 is passed in place of the top share while the top region is off.
            DoubleTapPreviewV2(
                widthValue,
                if(topEnabled) topValue else -1,
                preferences.fastWeightTopDenominator
            )
        }
    }
}

// Slider value is in seconds; stored as whole minutes (1..30) in milliseconds.
private fun setSeekFullWidthTime(
    preferences: SettingPreferences,
    value: Float
) {
    // For example, 150 seconds gives 2.5, which rounds to 3 and is stored as 180000 ms. 20 seconds
    // rounds to 0 and is raised to 1 minute.
    val min = (value / 60f).roundToInt().coerceIn(1, 30).toLong()
    preferences.playerSeekFullWidthTimeMS.set(
        min * 60 * 1000
    )
}

// Snaps to multiples of 5 seconds.
private fun setFastSecond(
    preferences: SettingPreferences,
    value: Float
) {
    // 62 gives 12.4, which rounds to 12, so 60 is stored. 3 gives 0.6, which rounds to 1, so 5 is
    // stored. The stored value stays within 5..60.
    preferences.fastSecond.set(
        (value / 5f).roundToInt().coerceIn(1, 12) * 5
    )
}

// Snaps to multiples of 5 seconds.
private fun setFastTopSecond(
    preferences: SettingPreferences,
    value: Float
) {
    // The clamp 1..24 keeps the stored value within 5..120 seconds. For example, 118 gives 23.6,
    // which rounds to 24, so 120 is stored.
    preferences.fastTopSecond.set(
        (value / 5f).roundToInt().coerceIn(1, 24) * 5
    )
}

/**
 * The slider position is rounded to the nearest index and clamped into the list. So 2.6 selects
 * list[3], the stored width option.
 */
private fun setFastWeightFromSlider(
    preferences: SettingPreferences,
    list: List<Int>,
    value: Float
) {
    preferences.fastWeight.set(
        list[value.roundToInt().coerceIn(list.indices)]
    )
}

/**
 * This stores the chosen option as the top-region numerator. The denominator comes separately from
 * fastWeightTopDenominator.
 */
private fun setFastWeightTopFromSlider(
    preferences: SettingPreferences,
    list: List<Int>,
    value: Float
) {
    preferences.fastWeightTopMolecule.set(
        list[value.roundToInt().coerceIn(list.indices)]
    )
}

/**
 * Both this and the inverted variant write fastWeight, so the switch and the row click share one
 * stored value.
 */
private fun setFastWeightSwitch(
    preferences: SettingPreferences,
    value: Int,
    checked: Boolean
) {
    preferences.fastWeight.set(
        signedSettingValue(value, checked)
    )
}

/**
 * This negates the passed current state, so a row click with checked true stores the same result
 * as the switch turning off.
 */
private fun setFastWeightInvertedSwitch(
    preferences: SettingPreferences,
    value: Int,
    checked: Boolean
) {
    preferences.fastWeight.set(
        signedSettingValue(value, !checked)
    )
}

private fun setFastWeightTopSwitch(
    preferences: SettingPreferences,
    value: Int,
    checked: Boolean
) {
    preferences.fastWeightTopMolecule.set(
        signedSettingValue(value, checked)
    )
}

/**
 * This mirrors setFastWeightInvertedSwitch for the top-region numerator.
 */
private fun setFastWeightTopInvertedSwitch(
    preferences: SettingPreferences,
    value: Int,
    checked: Boolean
) {
    preferences.fastWeightTopMolecule.set(
        signedSettingValue(value, !checked)
    )
}
