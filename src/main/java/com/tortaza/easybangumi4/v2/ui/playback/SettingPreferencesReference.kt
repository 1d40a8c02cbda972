/*
 * Subclass that fixes SettingPreferences as the type argument of FullTypeReference.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.inject.api.FullTypeReference

class SettingPreferencesReference : FullTypeReference<SettingPreferences>()
