package com.tortaza.easybangumi4.exo

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import okhttp3.Call

/** Turns what a source resolved for an episode into the media source the player opens. */
class CartoonMediaSourceFactory(
    private val callFactory: Call.Factory,
) {

    /** HLS and DASH as the source says; any other decode type by the URI's extension. */
    fun create(playerInfo: PlayerInfo): MediaSource {
        val dataSourceFactory = HeaderDataSourceFactory(callFactory, playerInfo.header.orEmpty())
        val mediaItem = MediaItem.Builder().setUri(playerInfo.uri).setMediaId(playerInfo.uri).build()
        val factory: MediaSource.Factory = when (playerInfo.decodeType) {
            PlayerInfo.DECODE_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
            PlayerInfo.DECODE_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
            else -> DefaultMediaSourceFactory(dataSourceFactory)
        }
        return factory.createMediaSource(mediaItem)
    }
}
