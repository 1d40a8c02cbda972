/*
 * Holds five shared composable lambdas for the home screen: two text labels and three icons. Each
 * lambda is built once in the object and read by callers as a content slot.
 */
package com.tortaza.easybangumi4.v2.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.tortaza.easy_i18n.R

import androidx.compose.material.icons.filled.Extension
import com.tortaza.easybangumi4.v2.theme.V2Theme
import androidx.compose.material.icons.filled.Search

// Shared composable lambdas of the home screen.
object HomeV2Singletons {
    /**
     * The RowScope receiver fits Row-scoped slots, and the label comes from an easy_i18n string
     * resource, while lambda4 uses a fixed literal.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.go_to_manage_source))
    }
    /**
     * The onSurface tint is read during composition, so it follows the current MaterialTheme.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.SwapHoriz,
            contentDescription = "\u5207\u6362\u756a\u6e90",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
    internal val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "\u641c\u7d22",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
    internal val lambda4: @Composable () -> Unit = {
        Text("\u7ba1\u7406\u756a\u6e90")
    }
    /**
     * A null contentDescription makes accessibility services treat this icon as decorative, and it
     * takes its tint from V2Theme rather than MaterialTheme.
     */
    internal val lambda5: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Extension,
            contentDescription = null,
            tint = V2Theme.colors.accent,
        )
    }
}
