/*
 * Names which page is shown: the summary, source or video page.
 */
package com.tortaza.easybangumi4.v2.ui.playback

/** 当前位于摘要、源还是视频页。 */
internal enum class PlaybackSourcePage {
    SUMMARY,
    SOURCE,
    VIDEO,
}
