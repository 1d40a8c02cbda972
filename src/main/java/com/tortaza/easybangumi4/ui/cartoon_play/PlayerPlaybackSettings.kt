/*
 * Builds fixed setting-row composables as top-level values and holds two selection callbacks. Each
 * row value comes from one of six factory functions, all forwarding to settingRow, so a row is
 * either an Icon described by its label or a Text of the label. The values are built once, when
 * the file's JVM class is initialized. onSectionSelected records a section before passing it on,
 * and onValueSelected snaps a picked float to the nearest allowed value.
 */
@file:JvmName("PlayerPlaybackSettingsKt")
@file:JvmMultifileClass

package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ScreenRotation
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A null icon selects the Text branch, so lambda1 draws its label, while lambda2 draws only the
 * Settings icon with the label as its content description.
 */
val lambda1 = playbackSettingsComposable("播放设置", null)

val lambda2 = playbackSettingsComposable("播放设置", Icons.Filled.Settings)

val lambda3 = settingsComposable("视频旋转", null)

val lambda4 = settingsComposable("视频旋转", Icons.Filled.ScreenRotation)

/**
 * A scale of 1f leaves the row at its measured size; settingItemComposable is the only factory
 * that passes a scale through to settingRow.
 */
val lambda5 = settingItemComposable("强制横屏", scale = 1f, null)

val lambda6 = settingItemComposable("堆叠标题", scale = 1f, null)

val lambda7 = settingItemComposable("关闭堆叠标题", scale = 1f, null)

val lambda8 = settingItemComposable("开启部分堆叠标题", scale = 1f, null)

val lambda9 = settingItemComposable("开启全部堆叠标题", scale = 1f, null)

/**
 * settingSelectItemComposable takes a non-null icon, so this row always takes the Icon branch.
 */
val lambda10 = settingSelectItemComposable(
    "强制横屏",
    Icons.Filled.ScreenRotation
)

val lambda11 = playbackSettingsComposable("弹幕过滤")

val lambda12 = settingComposable("弹幕过滤", null)

val lambda13 = settingComposable("弹幕过滤", Icons.Filled.ScreenRotation)

val lambda14 = settingItemComposable("弹幕关键字过滤", scale = 1f, null)

val lambda15 = settingsComposable("字幕", null)

val lambda16 = settingsComposable("画中画", null)

val lambda17 = settingComposable("画中画", Icons.Filled.ScreenRotation)

val lambda18 = playbackSettingsComposable("预读时长", null)

val lambda19 = settingStateComposable("无限制", null)

val lambda20 = playbackSettingsComposable("播放缓存", null)

val lambda21 = settingStateComposable("开启", null)

val lambda22 = playbackSettingsComposable("启用外挂字幕", null)

val lambda23 = settingComposable("启用外挂字幕", null)

val lambda24 = playbackSettingsComposable("启用内嵌字幕", null)

val lambda25 = playbackSettingsComposable("启用画中画模式", null)

val lambda26 = settingComposable("启用画中画模式", Icons.Filled.ScreenRotation)

val lambda27 = settingComposable("启用画中画自动旋转", null)

val lambda28 = playbackSettingsComposable("播放背景颜色", null)

val lambda29 = playbackSettingsComposable("Scope", null)

// The setting rows these labels are drawn as: an icon described by the label where there is one,
// else the label.

private fun settingRow(label: String, icon: ImageVector?, scale: Float = 1f): @Composable () -> Unit = {
    if (icon != null) Icon(icon, label, Modifier.scale(scale)) else Text(label, Modifier.scale(scale))
}

fun playbackSettingsComposable(label: String, icon: ImageVector? = null) = settingRow(label, icon)

fun settingsComposable(label: String, icon: ImageVector?) = settingRow(label, icon)

fun settingItemComposable(label: String, scale: Float, icon: ImageVector?) = settingRow(label, icon, scale)

fun settingSelectItemComposable(label: String, icon: ImageVector) = settingRow(label, icon)

fun settingComposable(label: String, icon: ImageVector?) = settingRow(label, icon)

fun settingStateComposable(label: String, icon: ImageVector?) = settingRow(label, icon)

// More targets of CartoonPlayDispatcher (kinds 5 and 6).

/** A section of the panel is chosen: kept in [state] and handed to [callback]. */
fun onSectionSelected(callback: (Any?) -> Any?, state: MutableState<PlayerSettingsSection>, section: PlayerSettingsSection): Unit? {
    // The state is written before the callback runs, so a callback that reads state already sees
    // the new section; the result is Unit, never null.
    state.value = section
    callback(section)
    return Unit
}

/** A value picked on a scale of [values] takes the nearest of them into [state]. */
fun onValueSelected(values: List<*>, state: MutableFloatState, value: Float): Unit? {
    // Non-Float entries are skipped, and with none left (or an empty list) the raw value is kept.
    // Example: values 0.5, 1.0, 1.5 and value 1.2 give distances 0.7, 0.2, 0.3, so 1.0 is stored;
    // a tie such as 0.75 keeps the first, 0.5.
    state.floatValue = values.filterIsInstance<Float>().minByOrNull { kotlin.math.abs(it - value) } ?: value
    return Unit
}
