/*
 * Lists the three lab stages, each with a display label.
 */
package com.tortaza.easybangumi4.sourcelab

enum class LabStep(val label: String) {
    HOME("首页"),
    SEARCH("搜索"),
    PLAY("播放");

    companion object {
        fun all(): Set<LabStep> = entries.toSet()
    }
}
