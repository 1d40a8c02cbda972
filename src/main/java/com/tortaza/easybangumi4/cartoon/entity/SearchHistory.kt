package com.tortaza.easybangumi4.cartoon.entity

/** One search (table SearchHistory); id 0 lets the database number it. */
data class SearchHistory(
    val id: Int = 0,
    val timestamp: Long,
    val content: String,
)
