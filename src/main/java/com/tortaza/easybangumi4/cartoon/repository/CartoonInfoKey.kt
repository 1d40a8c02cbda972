package com.tortaza.easybangumi4.cartoon.repository

/** The key of a cartoon in the library. */
data class CartoonInfoKey(
    val id: String,
    val source: String,
)
