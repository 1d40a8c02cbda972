package com.tortaza.easybangumi4.v2.ui.component

/** The page count of a v2 tab page's pager (v2 tabs over a pager of [count] pages). */
fun pageCount(count: Int): Int = count
