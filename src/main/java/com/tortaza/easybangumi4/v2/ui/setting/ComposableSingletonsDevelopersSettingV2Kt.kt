/*
 * Holds one lambda for the developer settings screen that draws a fixed row: an extension icon in
 * the theme accent colour beside a title and a subtitle. The lambda takes a column scope, a
 * composer and a change mask. It returns early when the skip check passes and otherwise builds the
 * row through composeWith, throwing at !! if the composer is null. Apart from theme colours and
 * one string resource, it reads no state, so the row never changes with any setting.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope as t_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as i_2
import androidx.compose.runtime.Composer as m_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object DevelopersSettingV2Singletons {
    internal var lambda_1: Function3<*, *, *, *> = lambdaInstance(
        { sectionScope: t_2, composer: i_2?, changed: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((changed and 17) == 16 && (composer as m_2).skipping) {
                composer.skipToGroupEnd()
                return@lambdaInstance
            }
            composeWith(composer!!, 0) {
                // The row content is centred vertically inside 16dp padding. The icon has a null
                // content description, so accessibility services pass over it.
                Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The icon comes first in the row, then the column of title and subtitle.
                    Icon(Icons.Filled.Extension, null, tint = V2Theme.colors.accent)
                    Column(modifier = Modifier.padding(start = 12.dp)) {
                        // Only the title comes from a string resource and follows the locale. The
                        // subtitle below is fixed Chinese text saying that JavaScript source
                        // extensions are enabled, and it is shown no matter what any setting
                        // holds.
                        Text(stringResource(R.string.js_extension), color = V2Tokens.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        Text("JavaScript 番源扩展支持已启用", modifier = Modifier.padding(top = 3.dp), color = V2Tokens.textSecondary, fontSize = 12.sp)
                    }
                }
            }
        },
        2043408688,
        false
    )
}
