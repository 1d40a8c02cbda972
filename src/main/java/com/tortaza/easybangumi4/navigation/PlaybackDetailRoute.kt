package com.tortaza.easybangumi4.navigation

import java.net.URLDecoder

/** The arguments of a playback detail route once decoded; [enterDataJson] is still JSON. */
data class PlaybackDetailRouteArguments(
    val id: String,
    val source: String,
    val enterDataJson: String,
)

/** Decodes the URL-encoded id, source and enter_data of a playback detail route; a malformed value stays as given. */
fun decodePlaybackDetailRouteArguments(
    id: String,
    source: String,
    enterData: String,
): PlaybackDetailRouteArguments = PlaybackDetailRouteArguments(
    id = decodeOrRaw(id),
    source = decodeOrRaw(source),
    enterDataJson = decodeOrRaw(enterData),
)

internal fun decodeOrRaw(value: String): String =
    try {
        URLDecoder.decode(value, Charsets.UTF_8.name())
    } catch (e: IllegalArgumentException) {
        value
    }
