package com.tortaza.easybangumi4.cartoon.entity

/** A favourites tag: its label and its place in the tag list. */
data class CartoonTag(
    val id: Int,
    val label: String,
    val order: Int,
)
