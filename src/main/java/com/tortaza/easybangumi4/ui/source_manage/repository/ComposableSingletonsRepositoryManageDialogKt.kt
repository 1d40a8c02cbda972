/*
 * Keeps the repository management dialog's composable pieces as fields of a singleton object, so
 * each lambda is built once and shared by reference wherever it is passed. The close label and
 * delete icon description come from the i18n string resources through stringResource, while the
 * other texts are fixed Chinese literals that ignore the app's locale.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.filled.Delete

object `ComposableSingletons$RepositoryManageDialogKt` {

    /**
     * The RowScope receiver lets this be passed directly as a button's content slot.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.close),
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Text(
            text = "仓库管理",
        )
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        Text(
            text = "添加仓库",
        )
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        Text(
            text = "请输入仓库地址",
        )
    }

    internal val `lambda-5`: @Composable RowScope.() -> Unit = {
        Text(
            text = "添加",
        )
    }

    internal val `lambda-6`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = stringResource(R.string.delete),
        )
    }
}
