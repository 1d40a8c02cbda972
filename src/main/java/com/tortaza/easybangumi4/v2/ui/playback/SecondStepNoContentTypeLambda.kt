/*
 * Ignores its argument and returns null as every item's content type.
 */
package com.tortaza.easybangumi4.v2.ui.playback

object SecondStepNoContentTypeLambda : Function1<Any?, Any?> by { null }
