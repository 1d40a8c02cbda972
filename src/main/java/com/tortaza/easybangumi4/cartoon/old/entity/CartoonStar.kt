package com.tortaza.easybangumi4.cartoon.old.entity

/** A favourite of the older database (table CartoonStar, key id + source + url). */
data class CartoonStar(
    val id: String,
    val source: String,
    val url: String,
    val title: String,
    val genre: String,
    val coverUrl: String,
    val intro: String,
    val sourceName: String,
    val description: String,
    val updateStrategy: Int,
    val isUpdate: Boolean,
    val status: Int,
    val watchProcess: String,
    val reversal: Boolean,
    val sortByKey: String,
    val tags: String,
    val createTime: Long,
    val upTime: Long,
    val playLineString: String,
    val isInitializer: Boolean,
    val lastUpdateTime: Long,
    val lastWatchTime: Long,
)
