package com.tortaza.easybangumi4.cartoon.old.entity

/** A favourites tag as both databases keep it (table CartoonTag); id 0 lets the database number it. */
data class CartoonTagOld(
    val id: Int,
    val label: String,
    val order: Int,
)
