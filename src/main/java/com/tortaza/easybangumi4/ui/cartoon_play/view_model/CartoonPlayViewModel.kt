package com.tortaza.easybangumi4.ui.cartoon_play.view_model

/**
 * The player's view model. Until the playback screen is written (its own issue) it holds only what
 * the routes hand to it: where to start playing.
 */
class CartoonPlayViewModel {

    /** The line and episode to open, and the position in it (ms) to start from. */
    data class EnterData(
        val playLineId: String,
        val playLineLabel: String,
        val playLineIndex: Int,
        val episodeId: String,
        val episodeLabel: String,
        val episodeOrder: Int,
        val episodeIndex: Int,
        val adviceProgress: Long,
    )
}
