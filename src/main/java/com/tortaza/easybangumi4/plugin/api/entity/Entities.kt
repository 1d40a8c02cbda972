/*
 * Defines the data passed between sources and screens: covers from search and pages, a title's
 * detail, its play lines and episodes, and the PlayerInfo the player opens. Summaries and identify
 * strings join these by source key and id.
 */
package com.tortaza.easybangumi4.plugin.api.entity

/** A title as far as a source knows it: the key of every other call. */
data class CartoonSummary(val id: String, val source: String)

/** One result of a search or a page. */
data class CartoonCover(
    val id: String,
    val source: String,
    val url: String,
    val title: String,
    val intro: String? = null,
    val coverUrl: String? = null,
)

/** A title's detail. [genre] is comma separated. */
data class Cartoon(
    val id: String,
    val source: String,
    val url: String,
    val title: String,
    val genre: String? = null,
    val coverUrl: String? = null,
    val intro: String? = null,
    val description: String? = null,
    val updateStrategy: Int = 0,
    val isUpdate: Boolean = false,
    val status: Int = 0,
)

data class Episode(val id: String, val label: String, val order: Int)

/**
 * The episode list is an ArrayList, so callers must pass that concrete type rather than any List.
 */
data class PlayLine(val id: String, val label: String, val episode: ArrayList<Episode>)

/** What the player opens: the media [uri], its kind and the request headers it needs. */
data class PlayerInfo(
    val decodeType: Int = DECODE_TYPE_OTHER,
    val uri: String,
    val header: Map<String, String>? = null,
) {
    companion object {
        /**
         * The decode kinds for decodeType; a source that does not set it gets DECODE_TYPE_OTHER.
         */
        const val DECODE_TYPE_OTHER = 0
        const val DECODE_TYPE_HLS = 1
        const val DECODE_TYPE_DASH = 2
    }
}

fun CartoonCover.toSummary() = CartoonSummary(id, source)
fun Cartoon.toSummary() = CartoonSummary(id, source)

/** The key favourites and results are matched by. */
fun CartoonSummary.toIdentify() = "$source,$id"
/**
 * Example: a cover with source "easybangumi_local" and id "12" identifies as
 * "easybangumi_local,12", which is the same as its summary's identify.
 */
fun CartoonCover.toIdentify() = toSummary().toIdentify()

/**
 * Exposes the cover's identify under the JVM name identifyOf for Java callers.
 */
@JvmName("identifyOf")
fun toIdentify(cover: CartoonCover) = cover.toIdentify()
