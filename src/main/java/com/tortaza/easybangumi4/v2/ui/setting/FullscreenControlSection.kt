/*
 * Builds the fullscreen control settings from caller-supplied values. The position and cutout rows
 * only display labels and forward clicks to callbacks. The help button shares showControlHelp with
 * ControlHelpDismissButton. The safe-distance slider, shown only for MANUAL mode, writes straight
 * to SettingPreferences instead of going through a callback.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CropFree
import androidx.compose.material.icons.filled.SettingsSuggest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.setting.SettingPreferences.FullscreenControlPosition
import com.tortaza.easybangumi4.setting.SettingPreferences.PlayerCutoutAvoidanceMode
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider
import kotlin.math.roundToInt

/**
 * 全屏控制设置区域。
 *
 * 包含全屏侧边按钮位置、刘海避让模式，以及手动避让时的安全距离滑块。
 */
@Composable
internal fun ColumnScope.FullscreenControlSection(
    controlPosition: FullscreenControlPosition,
    onControlPositionClick: () -> Unit,
    supportedCutoutMode: PlayerCutoutAvoidanceMode,
    onCutoutModeClick: () -> Unit,
    showControlHelp: MutableState<Boolean>,
    manualPadding: Int,
    preferences: SettingPreferences,
) {
    // 全屏侧边按钮位置，尾部为帮助按钮
    V2ActionRow(
        Icons.Default.SettingsSuggest,
        "全屏侧边按钮",
        fullscreenControlLabelV2(controlPosition),
        onControlPositionClick,
        { ControlHelpButton(showControlHelp) },
    )
    // 分隔线
    V2SectionDivider()
    // 刘海避让模式
    V2ActionRow(
        Icons.Default.CropFree,
        "刘海避让",
        cutoutLabelV2(supportedCutoutMode),
        onCutoutModeClick,
    )
    // 手动模式下的安全距离滑块
    if (supportedCutoutMode == PlayerCutoutAvoidanceMode.MANUAL) {
        // The divider sits inside the MANUAL check so that it appears only when the slider below
        // it is shown.
        V2SectionDivider()
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp),
        ) {
            // The label and the slider position both clamp manualPadding to 0..96. A stored value
            // such as 120 therefore displays as 96 dp and places the thumb at the end.
            PlayerValueSliderV2(
                "安全距离",
                "${manualPadding.coerceIn(0, 96)} dp",
                manualPadding.coerceIn(0, 96).toFloat(),
                0f..96f,
                23,
                { setCutoutManualPadding(preferences, it) },
            )
        }
    }
}

/**
 * Stores the nearest multiple of 4, with ties rounded up. For example, 38 / 4 = 9.5 becomes 10 and
 * stores 40, while 37 / 4 = 9.25 becomes 9 and stores 36. Nothing is clamped here, so only the
 * slider's 0..96 range bounds the value.
 */
private fun setCutoutManualPadding(preferences: SettingPreferences, value: Float) {
    // 按 4dp 步长取整
    preferences.playerCutoutManualPaddingDp.set((value / 4f).roundToInt() * 4)
}
