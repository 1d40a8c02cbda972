/*
 * Carries DanmakuPlaybackStore's full generic type for the injection scope's instance lookup.
 */
package com.tortaza.easybangumi4.danmaku

import com.tortaza.inject.api.FullTypeReference

class DanmakuPlaybackStoreReference : FullTypeReference<DanmakuPlaybackStore>()
