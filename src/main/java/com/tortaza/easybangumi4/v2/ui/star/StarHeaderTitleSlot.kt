package com.tortaza.easybangumi4.v2.ui.star

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/** StarHeaderV2 的筛选图标：筛选生效时使用 accent 色。 */
internal fun starHeaderTitleSlot(
    filterActive: Boolean,
): @Composable () -> Unit = {
    Icon(
        Icons.Filled.FilterList,
        stringResource(R.string.filter),
        tint = if (filterActive) V2Theme.colors.accent
        else V2Tokens.textPrimary
    )
}
