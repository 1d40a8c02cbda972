/*
 * Pairs each danmaku setting with a title and a help description, so a setting's explanation is
 * looked up by its enum constant rather than by a loose string.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

internal enum class DanmakuSettingHelp(
    val title: String,
    val description: String,
) {
    Occlusion(
        title = "弹幕防覆盖",
        description = "开启后，同一行前一条滚动弹幕完全进入屏幕，才允许下一条进入。此检查在屏蔽词、来源、复读合并、数量等筛选之后执行；最多等待 1 秒，超时会直接丢弃部分弹幕。只影响滚动弹幕。",
    ),
    Density(
        title = "弹幕数量",
        description = "控制实际显示的弹幕比例。降低比例会均匀减少同一时间段内的弹幕，适合弹幕过密或性能有限的设备。",
    ),
    MergeRepeat(
        title = "复读合并",
        description = "在选定时间范围内合并内容相同的弹幕。范围越大，重复弹幕越少；选择“不合并”会保留全部重复内容。",
    ),
}
