/*
 * Captures SettingPreferences as a full generic type reference for injection.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.inject.api.FullTypeReference

class SettingPreferencesTypeRef : FullTypeReference<SettingPreferences>()
