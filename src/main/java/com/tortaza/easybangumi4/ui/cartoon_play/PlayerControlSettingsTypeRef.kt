/*
 * Captures SettingPreferences as a full generic type reference for the injection API.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.inject.api.FullTypeReference

class PlayerControlSettingsTypeRef : FullTypeReference<SettingPreferences>()
