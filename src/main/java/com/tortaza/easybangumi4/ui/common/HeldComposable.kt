package com.tortaza.easybangumi4.ui.common

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A hand-lowered composable lambda object (it takes the composer and the changed flags last, and its
 * body skips to the group's end when nothing changed) inside the restart group that the compiler's
 * holder gives such a body, as the composable type a slot wants. A bare cast would run the skip
 * outside any group.
 */
@Suppress("UNCHECKED_CAST")
fun <T> heldComposable(block: Any): T = composableLambdaInstance(block.javaClass.name.hashCode(), false, block) as T
