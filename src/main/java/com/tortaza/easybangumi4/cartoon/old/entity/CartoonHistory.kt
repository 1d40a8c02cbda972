package com.tortaza.easybangumi4.cartoon.old.entity

/** A watch-history entry of the older database (table CartoonHistory, key id + source + url). */
data class CartoonHistory(
    val id: String,
    val url: String,
    val source: String,
    val name: String,
    val cover: String,
    val intro: String,
    val lastLineId: String,
    val lastLinesIndex: Int,
    val lastLineTitle: String,
    val lastEpisodeId: String,
    val lastEpisodeOrder: Int,
    val lastEpisodeIndex: Int,
    val lastEpisodeTitle: String,
    val lastProcessTime: Long,
    val createTime: Long,
)
