package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Wraps [block] (a lambda compiled as a composable: it takes the composer and the changed flags
 * last) once as a composable lambda under [key], the way the label holders of these pages are
 * built; the block comes first here, then its key.
 */
internal fun lambdaInstance(block: Any, key: Int, tracked: Boolean): ComposableLambda =
    composableLambdaInstance(key, tracked, block)

/**
 * [lambda] (a composable lambda instance, which is a function of every arity) as the composable
 * type a slot wants; a cast to a function type of three or more parameters would check the first
 * arity it implements only.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> composableAs(lambda: Any): T = lambda as T
