/*
 * Three states the mpv player reports for its Anime4K shader pipeline.
 */
package com.tortaza.easybangumi4.player.mpv

/** Whether the mpv engine's Anime4K shaders run: not chosen, running, or failed to load. */
enum class MpvAnime4KStatus {
    Inactive, Active, Failed
}
