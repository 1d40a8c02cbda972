package com.tortaza.easybangumi4.cartoon.old.entity

/** One search in the older database (table SearchHistory); id 0 lets the database number it. */
data class SearchHistoryOld(
    val id: Int,
    val timestamp: Long,
    val content: String,
)
