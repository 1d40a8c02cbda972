/*
 * No-op defaults that the end and the cancel of a drag fall back to.
 */
package com.tortaza.easybangumi4.ui.common

/** What the end and the cancel of a horizontal drag do when the caller gives nothing. */
fun defaultOnDragEnd(): Unit? = Unit

fun defaultOnDragCancel(): Unit? = Unit
