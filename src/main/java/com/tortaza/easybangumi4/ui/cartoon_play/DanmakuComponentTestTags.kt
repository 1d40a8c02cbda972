/*
 * Holds the string tags for the danmaku match card, its summary and comment count, the bangumi and
 * episode steps, the manual query and two loading states, so test code can find those elements by
 * tag.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

internal object DanmakuComponentTestTags {
    const val MATCH_CARD: String = "danmaku_match_card"
    const val MATCH_SUMMARY: String = "danmaku_match_summary"
    const val MATCH_COMMENT_COUNT: String = "danmaku_match_comment_count"
    const val CHANGE_BANGUMI: String = "danmaku_change_bangumi"
    const val BANGUMI_STEP: String = "danmaku_match_bangumi_step"
    const val EPISODE_STEP: String = "danmaku_match_episode_step"
    const val MANUAL_QUERY: String = "danmaku_manual_query"
    const val LOADING_BANGUMI: String = "danmaku_loading_bangumi"
    const val LOADING_COMMENT: String = "danmaku_loading_comment"
}
