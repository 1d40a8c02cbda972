package com.tortaza.easybangumi4.cartoon.old.entity

/** Cached details of a cartoon in the older cache database (table CartoonInfo, key id + source + url). */
data class CartoonInfoOld(
    val id: String,
    val source: String,
    val url: String,
    val title: String,
    val genre: String,
    val sourceName: String,
    val coverUrl: String,
    val intro: String,
    val description: String,
    val updateStrategy: Int,
    val isUpdate: Boolean,
    val status: Int,
    val tags: String,
    val createTime: Long,
    val isShowLine: Boolean,
    val playLineString: String,
    val lastUpdateTime: Long,
)
