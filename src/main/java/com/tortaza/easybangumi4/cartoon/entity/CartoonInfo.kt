/*
 * Holds one row of the library as an immutable value, so each update produces a changed copy.
 * Favourite and history state share the row with the title's details, and tagList reads the stored
 * tags text back as a list.
 */
package com.tortaza.easybangumi4.cartoon.entity

/**
 * One cartoon of the library (table CartoonInfoV2, key id + source): its details, its favourite state
 * (starTime > 0, tags, upTime) and its watch history (lastHistoryTime > 0 and the last* fields).
 */
data class CartoonInfo(
    val id: String,
    val source: String,
    val name: String = "",
    val coverUrl: String = "",
    val intro: String = "",
    val url: String = "",
    val isDetailed: Boolean = false,
    val genre: String = "",
    val description: String = "",
    val updateStrategy: Int = 0,
    val isUpdate: Boolean = false,
    val status: Int = 0,
    val lastUpdateTime: Long = 0L,
    val isShowLine: Boolean = false,
    val sourceName: String = "",
    val reversal: Boolean = false,
    val sortByKey: String = "",
    val isPlayLineLoad: Boolean = false,
    val playLineString: String = "",
    /** Tag labels joined by ", ". */
    val tags: String = "",
    val starTime: Long = 0L,
    val upTime: Long = 0L,
    val lastHistoryTime: Long = 0L,
    val lastPlayLineEpisodeString: String = "",
    val lastLineId: String = "",
    val lastLinesIndex: Int = 0,
    val lastLineLabel: String = "",
    val lastEpisodeId: String = "",
    val lastEpisodeOrder: Int = 0,
    val lastEpisodeIndex: Int = 0,
    val lastEpisodeLabel: String = "",
    val lastTotalTile: Long = 0L,
    val lastProcessTime: Long = 0L,
    val createTime: Long = System.currentTimeMillis(),
) {
    /**
     * Splits on commas alone and trims each piece, so both ", " separators and stray spaces work,
     * and empty pieces are dropped: "a, b,,c " gives [a, b, c], and "" gives an empty list.
     */
    val tagList: List<String>
        get() = tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
