/*
 * Identifies playback of one episode by four ids; stableKey joins them with a pipe, so ids a, b,
 * c, d give a|b|c|d.
 */
package com.tortaza.easybangumi4.danmaku

data class DanmakuPlaybackKey(
    val cartoonId: String,
    val cartoonSourceId: String,
    val playLineId: String,
    val episodeId: String,
) {
    val stableKey: String
        get() = listOf(cartoonId, cartoonSourceId, playLineId, episodeId).joinToString("|")
}
