/*
 * Keeps the repository source screen's composable pieces in a singleton object: a title, close and
 * add icons, confirm labels, an empty slot and a loading text. lambda-4 builds an icon button that
 * reuses lambda-3 as its icon and calls RepositoryTopAppBarActionHandler.openManageDialog on
 * click. Its RowScope receiver suits a row slot such as a top bar's actions.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.filled.Close

object `ComposableSingletons$RepositorySourceKt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = "番源仓库",
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.close),
        )
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "添加仓库",
        )
    }

    internal val `lambda-4`: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = remember {
                {
                    RepositoryTopAppBarActionHandler.openManageDialog()
                }
            },
            content = `lambda-3`,
        )
    }

    /**
     * The confirm label is read through stringResource, so it follows the current locale.
     */
    internal val `lambda-5`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm),
        )
    }

    internal val `lambda-6`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm),
        )
    }

    // Renders nothing
    internal val `lambda-7`: @Composable () -> Unit = {
    }

    /**
     * This fixed literal is not read from resources, so it stays the same in every locale.
     */
    internal val `lambda-8`: @Composable () -> Unit = {
        Text(
            text = "加载中...",
        )
    }
}
