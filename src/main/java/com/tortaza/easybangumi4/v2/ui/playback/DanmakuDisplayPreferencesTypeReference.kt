/*
 * Subclasses FullTypeReference with DanmakuDisplayPreferences as its type argument, which keeps
 * that type available at runtime.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences
import com.tortaza.inject.api.FullTypeReference

class DanmakuDisplayPreferencesTypeReference : FullTypeReference<DanmakuDisplayPreferences>()
