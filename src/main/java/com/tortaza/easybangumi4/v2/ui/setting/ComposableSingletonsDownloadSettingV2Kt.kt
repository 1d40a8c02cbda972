/*
 * Holds the lambdas for the download settings screen: a folder-choice notice, confirm and cancel
 * button labels, and two more built from the ComposableSingletonsDownloadSettingV2Kt4 and
 * ComposableSingletonsDownloadSettingV2Kt5 objects instead of inline code. Each inline lambda runs
 * the same skip check first and then hands its content to composeWith, throwing at !! if the
 * composer is null. The inline lambdas take all their text from string resources, so it follows
 * the app locale, and take their colours from V2Theme and V2Tokens. lambda_4 and lambda_5 are val
 * while the others are var, so only the first three fields can be reassigned.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as i_2
import androidx.compose.runtime.Composer as m_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope as g1_2

import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object DownloadSettingV2Singletons {
    internal var lambda_1: Function2<*, *, *> = lambdaInstance(
        { composer: i_2?, changed: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((changed and 3) == 2 && (composer as m_2).skipping) {
                composer.skipToGroupEnd()
                return@lambdaInstance
            }
            composeWith(composer!!, 0) {
                // The title sits above the explanatory message, which is offset by 4dp and drawn
                // smaller in the secondary colour, all inside 13dp padding.
                Column(modifier = Modifier.padding(13.dp)) {
                    Text(stringResource(R.string.choose_folder_to_bangumi), color = V2Tokens.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Text(stringResource(R.string.choose_folder_to_bangumi_msg), modifier = Modifier.padding(top = 4.dp), color = V2Tokens.textSecondary, fontSize = 12.sp)
                }
            }
        },
        0,
        false
    )

    /**
     * The confirm label uses the theme accent colour. Like the labels in the danmaku settings
     * lambdas, it takes a row scope and tests mask 17 against 16.
     */
    internal var lambda_2: Function3<*, *, *, *> = lambdaInstance(
        { buttonScope: g1_2, composer: i_2?, changed: Int ->
            if ((changed and 17) == 16 && (composer as m_2).skipping) {
                composer.skipToGroupEnd()
                return@lambdaInstance
            }
            composeWith(composer!!, 0) { Text(stringResource(R.string.confirm), color = V2Theme.colors.accent) }
        },
        0,
        false
    )

    /**
     * The cancel label uses the secondary text token colour, which keeps it visually below the
     * accent-coloured confirm label in lambda_2.
     */
    internal var lambda_3: Function3<*, *, *, *> = lambdaInstance(
        { buttonScope: g1_2, composer: i_2?, changed: Int ->
            if ((changed and 17) == 16 && (composer as m_2).skipping) {
                composer.skipToGroupEnd()
                return@lambdaInstance
            }
            composeWith(composer!!, 0) { Text(stringResource(R.string.cancel), color = V2Tokens.textSecondary) }
        },
        0,
        false
    )

    /**
     * Cancel label of the encode dialog in the accent colour.
     */
    internal val lambda_4: Function3<*, *, *, *> =
        lambdaInstance(ComposableSingletonsDownloadSettingV2Kt4, 1797585458, false)

    /**
     * Title of the encode dialog.
     */
    internal val lambda_5: Function2<*, *, *> =
        lambdaInstance(ComposableSingletonsDownloadSettingV2Kt5, -1020278919, false)
}
