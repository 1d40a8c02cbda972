/*
 * Ignores its argument and returns null as every item's key.
 */
package com.tortaza.easybangumi4.v2.ui.playback

object SecondStepNoKeyLambda : Function1<Any?, Any?> by { null }
